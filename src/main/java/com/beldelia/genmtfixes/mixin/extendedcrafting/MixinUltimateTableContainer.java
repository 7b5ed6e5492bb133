/*
 * Redirects the item-merge calls inside the Ultimate table container's (Player, int) method so
 * ContainerOverflow can act on each merge result. The clicked slot index and player are handed
 * along with the stack.
 */
package com.beldelia.genmtfixes.mixin.extendedcrafting;

import com.beldelia.genmtfixes.inventory.ContainerOverflow;
import com.blakebr0.extendedcrafting.container.UltimateTableContainer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(
        targets = "com.blakebr0.extendedcrafting.container.UltimateTableContainer",
        remap = false
)
public abstract class MixinUltimateTableContainer extends AbstractContainerMenu
{
    /**
     * Exists only to satisfy AbstractContainerMenu's constructor. It is private in an abstract
     * mixin, so nothing calls it.
     */
    private MixinUltimateTableContainer(final MenuType<?> type, final int id)
    {
        super(type, id);
    }

    /**
     * Applying the mixin fails unless at least three matching merge calls are redirected. The
     * enclosing method's Player and int arguments follow the call's own arguments.
     */
    @Redirect(
        method = "m_7648_(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;",
        at = @At(
            value = "INVOKE",
            target = "Lcom/blakebr0/extendedcrafting/container/UltimateTableContainer;m_38903_(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
        ),
        require = 3
    )
    private boolean genmtfixes$overflowIntoCarriedContainers(
        final UltimateTableContainer self,
        final ItemStack stack,
        final int startIndex,
        final int endIndex,
        final boolean reverse,
        final Player player,
        final int slotIndex
    )
    {
        // The merge still runs first exactly as the target asked. ContainerOverflow then gets its
        // result with the stack, slot and player, and its return value becomes the merge result.
        // self is this.
        return ContainerOverflow.quickMoveWithOverflow(this, this.m_38903_(stack, startIndex, endIndex, reverse), stack, slotIndex, player);
    }
}
