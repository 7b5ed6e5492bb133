package com.beldelia.genmtfixes.mixin.sophcore;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.ModPresence;
import com.beldelia.genmtfixes.aircraft.VehicleCargo;
import com.beldelia.genmtfixes.inventory.PlayerContainers;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On shift-click out of a Sophisticated storage menu, whatever did not fit into the player's
 * inventory is offered to the other containers the player carries and then to the ridden
 * vehicle's cargo, in that order.
 *
 * <p>Implemented as a {@code @Inject(at = RETURN)} on
 * {@code StorageContainerMenuBase.mergeSlotStack} so we only act on the leftover case.
 * If everything was merged, we do nothing.
 */
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase", remap = false)
public abstract class MixinStorageContainerMenuBase {

    @Shadow @Final protected Player player;
    @Shadow public abstract boolean isStorageInventorySlot(int slotIndex);
    @Shadow public abstract IStorageWrapper getStorageWrapper();

    /**
     * At RETURN, we look at whatever's left in {@code slot} (the source slot in the menu):
     * <ul>
     *   <li>If empty: nothing to do.</li>
     *   <li>If non-empty: try the other carried containers and the ridden vehicle; if anything
     *       was moved, the slot keeps only what didn't fit and the merge reports success.</li>
     * </ul>
     */
    @Inject(method = "mergeSlotStack", at = @At("RETURN"), cancellable = true, require = 1)
    private void genmtfixes$overflowIntoCarriedContainersAndVehicle(Slot slot, int index, ItemStack slotStack, CallbackInfoReturnable<Boolean> cir) {
        // Only slots in the storage itself are handled. Shift-clicks from other slots keep the
        // menu's own result.
        if (!isStorageInventorySlot(index)) return;
        if (this.player == null || this.player.m_9236_().m_5776_()) return;

        ItemStack remainder = slot.m_7993_();
        if (remainder.m_41619_()) return;  // everything was merged; nothing left over.

        // The copy keeps the slot untouched unless something moves. toMove is read afterwards as
        // what is left, so the insert calls are relied on to shrink it in place.
        ItemStack toMove = remainder.m_41777_();
        boolean moved = false;
        if (GenMtFixesConfig.storageQuickMoveIntoCarriedContainers()) {
            moved = PlayerContainers.insertInto(genmtfixes$otherCarriedContainers(), toMove);
        }
        // toMove may have partially filled a carried container; leftover goes to vehicle.
        if (!toMove.m_41619_() && GenMtFixesConfig.aircraftContainersToCargo() && ModPresence.immersiveAircraft()) {
            // |= keeps a true from the carried-container step even if the vehicle takes nothing.
            moved |= VehicleCargo.insertIntoRiddenVehicle(this.player, toMove);
        }

        // Success is reported even on a partial move. For example, with 64 in the slot and 40
        // placed, the slot keeps 24 and the merge returns true. If nothing moved, slot and result
        // stay as the menu left them.
        if (moved) {
            // Leave only what could not be placed anywhere in the source slot.
            slot.m_5852_(toMove);
            cir.setReturnValue(true);
        }
    }

    /**
     * Containers carried by the player, excluding this menu's own storage so we don't try to
     * insert into ourselves. Built fresh on each merge.
     */
    private List<IItemHandler> genmtfixes$otherCarriedContainers() {
        // remove is called on this list below, so the returned list must accept removal.
        List<IItemHandler> containers = PlayerContainers.containersOnly(this.player);
        IStorageWrapper ownStorage = this.getStorageWrapper();
        if (ownStorage != null) {
            // Removal matches by equals. If the storage's handler is not in the list, nothing is
            // removed.
            containers.remove(ownStorage.getInventoryForInputOutput());
        }
        return containers;
    }
}
