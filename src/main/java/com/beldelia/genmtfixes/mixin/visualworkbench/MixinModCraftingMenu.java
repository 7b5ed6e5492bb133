/*
 * Replaces the m_38903_ calls inside the menu's m_7648_ handler: each one first performs the
 * original move, then passes its boolean result, the stack, the clicked slot index and the player
 * to ContainerOverflow.quickMoveWithOverflow, whose answer becomes the result the handler sees.
 */
package com.beldelia.genmtfixes.mixin.visualworkbench;

import com.beldelia.genmtfixes.inventory.ContainerOverflow;

import fuzs.visualworkbench.world.inventory.ModCraftingMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Visual Workbench's crafting menu: every move in its shift+click handler is passed through
 * {@link ContainerOverflow} so items can overflow into the containers the player carries.
 */
@Mixin(targets = "fuzs.visualworkbench.world.inventory.ModCraftingMenu", remap = false)
public abstract class MixinModCraftingMenu extends AbstractContainerMenu {

    /**
     * This constructor exists only so the class can extend AbstractContainerMenu and call the
     * inherited m_38903_ on this.
     */
    @SuppressWarnings({"DataFlowIssue", "ConstantValue"})
    private MixinModCraftingMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    /**
     * With require = 5, loading fails unless exactly five matching calls in the handler are
     * redirected.
     */
    @Redirect(
            method = "m_7648_(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;",
            at = @At(
                    value = "INVOKE",
                    target = "Lfuzs/visualworkbench/world/inventory/ModCraftingMenu;m_38903_(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
            ),
            require = 5
    )
    private boolean genmtfixes$overflowIntoCarriedContainers(ModCraftingMenu menu, ItemStack stack, int startIndex, int endIndex, boolean reverseDirection, Player player, int slotIndex) {
        // The player and slotIndex after the redirected call's own arguments are the handler's
        // parameters, which is how the overflow code learns who clicked which slot.
        return ContainerOverflow.quickMoveWithOverflow(this, this.m_38903_(stack, startIndex, endIndex, reverseDirection), stack, slotIndex, player);
    }
}
