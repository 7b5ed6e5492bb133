/*
 * Cancels FancyMenu's render-translation setter at its head whenever FancyMenuTracking.idle() is
 * true, leaving the stored translation at its last value; when not idle, the original method body
 * runs unchanged.
 */
package com.beldelia.genmtfixes.mixin.fancymenu;

import com.beldelia.genmtfixes.fancymenu.FancyMenuTracking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses the {@code setActiveRenderTranslation_FancyMenu} write while FancyMenu is idle,
 * as reported by {@link FancyMenuTracking#idle() idle()}.
 */
@Mixin(targets = "de.keksuccino.fancymenu.util.rendering.RenderTranslationUtil", remap = false)
public abstract class MixinRenderTranslationUtil {

    /**
     * With require = 1, Mixin fails to apply if no setActiveRenderTranslation_FancyMenu target is
     * found, instead of skipping silently.
     */
    @Inject(method = "setActiveRenderTranslation_FancyMenu", at = @At("HEAD"), cancellable = true, require = 1)
    private static void genmtfixes$skipWhenNoScreen(float x, float y, float z, CallbackInfo ci) {
        if (FancyMenuTracking.idle()) {
            ci.cancel();
        }
    }
}
