/*
 * Wraps each m_38903_ call inside the building menu's m_7648_. The call still runs unchanged, and
 * its boolean result then goes through ContainerOverflow.quickMoveWithOverflow along with the
 * menu, the moved stack, the slot index and the player, whose answer replaces the result.
 * Extending AbstractContainerMenu lets the handler call m_38903_ on this, which is the target menu
 * at runtime.
 */
package com.beldelia.genmtfixes.mixin.minecolonies;

import com.beldelia.genmtfixes.inventory.ContainerOverflow;
import com.minecolonies.api.inventory.container.ContainerBuildingInventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the quick-move result through {@link ContainerOverflow} so items can overflow
 * into carried containers.
 */
@Mixin(targets = "com.minecolonies.api.inventory.container.ContainerBuildingInventory", remap = false)
public abstract class MixinContainerBuildingInventory extends AbstractContainerMenu {

    // Only here so the class compiles; Mixin never instantiates it.
    private MixinContainerBuildingInventory(MenuType<?> type, int id) {
        super(type, id);
    }

    /**
     * With require = 2, applying fails unless at least two such call sites are found in m_7648_.
     */
    @Redirect(
            method = "m_7648_(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;",
            at = @At(value = "INVOKE", target = "Lcom/minecolonies/api/inventory/container/ContainerBuildingInventory;m_38903_(Lnet/minecraft/world/item/ItemStack;IIZ)Z"),
            require = 2)
    private boolean genmtfixes$overflowIntoCarriedContainers(ContainerBuildingInventory self, ItemStack sourceStack,
            int startIndex, int endIndex, boolean reverse, Player player, int index) {
        // Only calls inside m_7648_ are redirected, so this direct call runs the original method.
        // The player and index come from m_7648_'s own arguments.
        return ContainerOverflow.quickMoveWithOverflow(this, m_38903_(sourceStack, startIndex, endIndex, reverse), sourceStack, index, player);
    }
}
