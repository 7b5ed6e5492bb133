package com.beldelia.genmtfixes.inventory;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Decision logic for shift-click overflow into a player's
 * carried containers.
 */
public final class ContainerOverflow {

    private ContainerOverflow() {}

    /**
     * Moves the not-yet-moved remainder of a shift-click from a non-player slot
     * into the player's carried containers, server side only.
     *
     * @param movedByHost the host menu's own quick-move result
     * @return {@code true} if anything went into a carried container, otherwise
     *         {@code movedByHost}
     */
    public static boolean quickMoveWithOverflow(
            AbstractContainerMenu menu,
            boolean movedByHost,
            ItemStack stack,
            int sourceSlotIndex,
            Player player) {
        // This overload reads the config flag on every call. The overload below takes the flag as
        // a parameter.
        return quickMoveWithOverflow(
                menu,
                movedByHost,
                stack,
                sourceSlotIndex,
                player,
                GenMtFixesConfig.containerQuickMoveIntoCarriedContainers());
    }

    public static boolean quickMoveWithOverflow(
            AbstractContainerMenu menu,
            boolean movedByHost,
            ItemStack stack,
            int sourceSlotIndex,
            Player player,
            boolean enabled) {
        // The level check keeps overflow to the server side, as the contract above states. An
        // empty stack or a disabled flag returns the host's result unchanged.
        if (stack.m_41619_() || player.m_9236_().m_5776_() || !enabled) {
            return movedByHost;
        }
        // Overflow applies only to stacks from non-player slots. A shift-click from the player's
        // own storage keeps the host's result.
        if (isPlayerSlot(menu, sourceSlotIndex)) {
            return movedByHost;
        }
        // The container holding this very stack is left out, so a stack is never inserted into
        // itself. insertInto shrinks stack by what it moved.
        if (PlayerContainers.insertInto(PlayerContainers.containersNotHolding(player, stack), stack)) {
            return true;
        }
        // Nothing fitted into a carried container: keep the host's result.
        return movedByHost;
    }

    private static boolean isPlayerSlot(AbstractContainerMenu menu, int sourceSlotIndex) {
        // The bounds check comes before m_38853_, so a bad index cannot throw. Such an index
        // overflows nothing.
        if (sourceSlotIndex < 0 || sourceSlotIndex >= menu.f_38839_.size()) {
            return true; // out of range: treated as a player slot, so nothing overflows
        }
        // Slots backed by the player's Inventory are the player's own storage.
        return menu.m_38853_(sourceSlotIndex).f_40218_ instanceof Inventory;
    }
}
