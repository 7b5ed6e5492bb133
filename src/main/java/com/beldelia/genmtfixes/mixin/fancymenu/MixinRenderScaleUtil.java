package com.beldelia.genmtfixes.mixin.fancymenu;

import com.beldelia.genmtfixes.fancymenu.FancyMenuTracking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips FancyMenu's render-scale store and read while FancyMenu is idle.
 *
 * <p>When {@link FancyMenuTracking#idle() idle()} is true, {@code setActiveRenderScale_FancyMenu}
 * is cancelled and {@code getCurrentAdditionalRenderScale} returns {@code 1.0}.
 */
@Mixin(targets = "de.keksuccino.fancymenu.util.rendering.RenderScaleUtil", remap = false)
public abstract class MixinRenderScaleUtil {

    /**
     * Runs at HEAD, so a cancel skips the whole store. With require = 1, mixin application fails
     * if the method cannot be found.
     */
    @Inject(method = "setActiveRenderScale_FancyMenu", at = @At("HEAD"), cancellable = true, require = 1)
    private static void genmtfixes$skipStoreWhenNoScreen(float renderScale, CallbackInfo ci) {
        if (FancyMenuTracking.idle()) {
            ci.cancel();
        }
    }

    /**
     * While idle, callers get the identity scale 1.0 instead of whatever value was stored last,
     * because stores are skipped in the same state.
     */
    @Inject(method = "getCurrentAdditionalRenderScale", at = @At("HEAD"), cancellable = true, require = 1)
    private static void genmtfixes$skipReadWhenNoScreen(CallbackInfoReturnable<Float> cir) {
        if (FancyMenuTracking.idle()) {
            cir.setReturnValue(1.0f);
        }
    }
}
