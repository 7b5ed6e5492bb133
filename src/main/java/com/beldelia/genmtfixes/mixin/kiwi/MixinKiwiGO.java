package com.beldelia.genmtfixes.mixin.kiwi;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import snownee.kiwi.KiwiGO;

/**
 * Short-circuits Kiwi's {@code KiwiGO#is(ItemStack)} when the wrapped {@code value}
 * hasn't been resolved yet.
 *
 * <p>An item cannot match an unresolved reference, so {@code false} is
 * returned instead of letting the original body dereference the null value.
 */
@Mixin(value = KiwiGO.class, remap = false)
public abstract class MixinKiwiGO<T> {

    /**
     * Checked for null before the original body can dereference it.
     */
    @Shadow private T value;

    /** Makes {@code is(ItemStack)} return {@code false} if {@code value} is null. */
    @Inject(method = "is(Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$nullSafeIsItemStack(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // With the option off or a non-null value, the original is() runs unchanged. Setting a
        // return value at HEAD skips the body.
        if (this.value == null && GenMtFixesConfig.kiwiEnabled()) {
            cir.setReturnValue(Boolean.FALSE);
        }
    }
}
