package com.beldelia.genmtfixes.mixin.enchantments;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets different {@link DamageEnchantment}s (Sharpness, Smite, Bane of Arthropods) be combined.
 */
@Mixin(DamageEnchantment.class)
public abstract class MixinDamageEnchantment {

    /**
     * When enabled, reports another, different {@link DamageEnchantment} as compatible; everything
     * else falls through to the original check.
     */
    @Inject(method = "checkCompatibility", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$allowStackedDamageEnchantments(Enchantment other, CallbackInfoReturnable<Boolean> cir) {
        // Read on each call; with the option off nothing is set and the vanilla check decides.
        if (!GenMtFixesConfig.stackDamageEnchantmentsEnabled()) {
            return;
        }
        // The identity check keeps an enchantment from being declared compatible with itself.
        // Non-damage enchantments also fall through to the original check.
        if (other instanceof DamageEnchantment && other != (Object) this) {
            cir.setReturnValue(true);
        }
    }
}
