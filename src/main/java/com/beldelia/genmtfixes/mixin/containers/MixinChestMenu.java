package com.beldelia.genmtfixes.mixin.containers;

import com.beldelia.genmtfixes.inventory.ContainerOverflow;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Have items overflow into carried containers when a menu's slots are full.
 *
 * <p>Each {@code moveItemStackTo} call in {@code quickMoveStack} is performed as usual and its result is
 * passed to {@link ContainerOverflow#quickMoveWithOverflow}.
 */
@Mixin(ChestMenu.class)
public abstract class MixinChestMenu extends AbstractContainerMenu {

    /**
     * Never invoked; it only lets the class compile as a subclass of AbstractContainerMenu and
     * reach the menu's own methods.
     */
    private MixinChestMenu(MenuType<?> type, int id) { super(type, id); }

    /**
     * require = 2: both moveItemStackTo calls in quickMoveStack must be redirected or the mixin
     * fails. The trailing player and slotIndex are quickMoveStack's own captured arguments.
     */
    @Redirect(method = "quickMoveStack",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/inventory/ChestMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"),
            require = 2)
    private boolean genmtfixes$overflowIntoCarriedContainers(ChestMenu self, ItemStack stack, int startIndex, int endIndex, boolean reverseDirection, Player player, int slotIndex) {
        // The vanilla move always runs first; its result is passed on with the same, possibly
        // reduced, stack.
        return ContainerOverflow.quickMoveWithOverflow(this, m_38903_(stack, startIndex, endIndex, reverseDirection), stack, slotIndex, player);
    }
}
