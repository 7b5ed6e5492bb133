package com.beldelia.genmtfixes.mixin.thirst;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import thirst.CookingPurity;

/**
 * Null-tag guard for Thirst's cooking-recipe purity check.
 *
 * <p>A water container with no NBT is handed to the handler as a copy carrying an empty tag, so it is
 * normalised to default purity instead of throwing. The real item is untouched.
 */
@Mixin(value = CookingPurity.class, remap = false)
public abstract class MixinCookingPurity {

    @ModifyVariable(method = "canPurify", at = @At("HEAD"), argsOnly = true, require = 1)
    private static ItemStack genmtfixes$emptyTagCopy(ItemStack stack) {
        // A tagged stack, or the option off, reaches the handler as it is.
        if (!GenMtFixesConfig.thirstEnabled() || stack.m_41783_() != null) return stack;
        ItemStack copy = stack.m_41777_();
        copy.m_41784_();
        return copy;
    }
}
