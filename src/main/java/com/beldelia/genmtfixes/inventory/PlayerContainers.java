package com.beldelia.genmtfixes.inventory;

import com.beldelia.genmtfixes.ModPresence;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Discovers the player's <em>carried containers</em>: item handlers of the stacks in the player's
 * own inventory and, when Curios is present, in the equipped curios.
 *
 * <p>Two discovery modes, distinguished by {@code includeRoots}:
 * <ul>
 *   <li>{@code true} ({@link #rootsAndContainers}): every carried container
 *       <em>plus</em> the roots themselves (the player's inventory and the
 *       equipped curios).</li>
 *   <li>{@code false} ({@link #containersOnly}): only the carried
 *       containers, never the roots.</li>
 * </ul>
 */
public final class PlayerContainers {

    private PlayerContainers() {}

    /**
     * Every container the player is carrying, plus each root (the player's own
     * inventory first) ahead of its containers.
     */
    public static List<IItemHandler> rootsAndContainers(Player player) {
        return collect(player, true);
    }

    /**
     * Only the carried containers: everything in {@link #rootsAndContainers} minus the roots.
     */
    public static List<IItemHandler> containersOnly(Player player) {
        return collect(player, false);
    }

    /**
     * {@link #containersOnly} minus any handler that holds {@code stack} itself in one of its slots.
     */
    public static List<IItemHandler> containersNotHolding(Player player, ItemStack stack) {
        List<IItemHandler> result = containersOnly(player);
        // collect returns a new ArrayList, so removing from it affects only this call.
        result.removeIf(handler -> holds(handler, stack));
        return result;
    }

    /**
     * Does {@code handler} hold {@code stack} in any of its slots (reference equality: the live {@link ItemStack} object)?
     */
    private static boolean holds(IItemHandler handler, ItemStack stack) {
        int slots = handler.getSlots();
        for (int i = 0; i < slots; i++) {
            // Only the same object counts. An equal stack in another slot does not exclude the
            // handler.
            if (handler.getStackInSlot(i) == stack) return true;
        }
        return false;
    }

    private static List<IItemHandler> collect(Player player, boolean includeRoots) {
        List<IItemHandler> result = new ArrayList<>();
        // The player's own inventory is handled first, so its containers come before those of the
        // curios. insertInto and refill follow this order.
        addRoot(player.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null), includeRoots, result);

        // Curios classes are only touched when Curios is loaded.
        if (ModPresence.curios()) {
            addRoot(CuriosContainers.equipped(player), includeRoots, result);
        }
        return result;
    }

    /**
     * Appends {@code root} (if wanted) and the item handler of every non-empty stack it holds.
     */
    private static void addRoot(@Nullable IItemHandler root, boolean includeRoot, List<IItemHandler> out) {
        if (root == null) return;
        // A root always comes ahead of its own containers.
        if (includeRoot) out.add(root);
        int slots = root.getSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack stack = root.getStackInSlot(i);
            if (stack.m_41619_()) continue;
            // Discovery is one level deep. A container inside a carried container is not found.
            stack.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(out::add);
        }
    }

    /**
     * Inserts {@code stack} into the handlers in order, shrinking it by whatever they took.
     *
     * @return {@code true} if any part of the stack was moved
     */
    public static boolean insertInto(List<IItemHandler> handlers, ItemStack stack) {
        if (stack.m_41619_() || handlers.isEmpty()) return false;

        int before = stack.m_41613_();
        // The handlers work on remaining, and stack itself is changed only once at the end.
        // Example: 64 before and 20 left means stack shrinks by 44.
        ItemStack remaining = stack.m_41777_();

        for (IItemHandler handler : handlers) {
            // Stops once everything is placed, so later handlers are not called.
            if (remaining.m_41619_()) break;
            remaining = ItemHandlerHelper.insertItemStacked(handler, remaining, false);
        }

        int moved = before - remaining.m_41613_();
        // If nothing moved, stack is left untouched and the caller keeps its own result.
        if (moved <= 0) return false;

        stack.m_41774_(moved);
        return true;
    }
}
