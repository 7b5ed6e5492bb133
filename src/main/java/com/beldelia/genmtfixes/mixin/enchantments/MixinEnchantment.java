package com.beldelia.genmtfixes.mixin.enchantments;

import com.beldelia.genmtfixes.enchantments.EnchantmentDenial;

import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Honors {@link EnchantmentDenial}'s banned set at the {@link Enchantment} level itself: banned
 * enchantments report themselves as not discoverable, not tradeable and not allowed on books.
 */
@Mixin(Enchantment.class)
public abstract class MixinEnchantment {

    /**
     * Each hook only ever forces false. An unbanned enchantment always keeps its own answer, so
     * the ban can only narrow availability.
     */
    @Inject(method = "isDiscoverable", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$denyDiscovery(CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object lets this class refer to the target instance as an
        // Enchantment.
        if (EnchantmentDenial.isBanned((Enchantment) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "isTradeable", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$denyTrade(CallbackInfoReturnable<Boolean> cir) {
        if (EnchantmentDenial.isBanned((Enchantment) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * {@code remap = false} leaves the method name {@code isAllowedOnBooks} exactly as written.
     */
    @Inject(method = "isAllowedOnBooks", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void genmtfixes$denyBooks(CallbackInfoReturnable<Boolean> cir) {
        if (EnchantmentDenial.isBanned((Enchantment) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
