package com.beldelia.genmtfixes.mixin.sophstorage;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.inventory.ConcatItemHandler;
import com.beldelia.genmtfixes.inventory.PlayerContainers;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Two limited barrel (SophisticatedStorage) container-interaction fixes, both guarded by GenMtFixesConfig:
 *  - depositFromAllOfPlayersInventory: also deposits from the containers the player carries.
 *  - tryToTakeItem: what doesn't fit into the player inventory is pushed into carried containers
 *    before the barrel drops the rest.
 */
@Mixin(targets = "net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity", remap = false)
public abstract class MixinLimitedBarrelBlockEntity {

    /**
     * Swaps the player's item-handler lookup inside depositFromAllOfPlayersInventory for a handler
     * over the player and carried containers. With require = 1, the mixin fails to apply if that
     * call is gone.
     */
    @Redirect(
            method = "depositFromAllOfPlayersInventory",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;getCapability(Lnet/minecraftforge/common/capabilities/Capability;Lnet/minecraft/core/Direction;)Lnet/minecraftforge/common/util/LazyOptional;"
            ),
            require = 1
    )
    private LazyOptional<?> genmtfixes$depositFromCarriedContainersToo(Player player, Capability<?> capability, Direction side) {
        // Any other capability, or the config off, keeps the original lookup unchanged.
        if (capability != ForgeCapabilities.ITEM_HANDLER || !GenMtFixesConfig.limitedBarrelDepositFromContainers()) {
            return player.getCapability(capability, side);
        }
        var handlers = PlayerContainers.rootsAndContainers(player);
        // With no handlers found, an empty optional is returned instead of an empty concatenation.
        if (handlers.isEmpty()) return LazyOptional.empty();
        // A single handler is returned as-is.
        IItemHandler combined = handlers.size() == 1 ? handlers.get(0) : new ConcatItemHandler(handlers);
        // The handler is built once per call, and the optional hands back that same instance.
        return LazyOptional.of(() -> combined);
    }

    /**
     * remap = true overrides the class-level false because this target is a Minecraft class.
     */
    @Redirect(
            method = "tryToTakeItem",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Inventory;add(Lnet/minecraft/world/item/ItemStack;)Z"
            ),
            remap = true,
            require = 1
    )
    private boolean genmtfixes$takeIntoCarriedContainersBeforeDropping(Inventory inventory, ItemStack stackTaken) {
        boolean addedSomething = inventory.m_36054_(stackTaken);
        if (GenMtFixesConfig.limitedBarrelTakeIntoContainers() && !inventory.f_35978_.m_9236_().m_5776_()) {
            // The leftover stays in stackTaken, so an empty stack means everything was stored.
            if (!stackTaken.m_41619_()) PlayerContainers.insertInto(PlayerContainers.containersOnly(inventory.f_35978_), stackTaken);
            // With the config on, true means the whole stack was stored across inventory and
            // containers. A partial store gives false.
            return stackTaken.m_41619_();
        }
        // Config off (or client side): original behaviour.
        return addedSomething;
    }
}
