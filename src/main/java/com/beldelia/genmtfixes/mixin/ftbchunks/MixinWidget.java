package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import dev.ftb.mods.ftbchunks.client.gui.MapIconWidget;
import dev.ftb.mods.ftblibrary.ui.Widget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps map icons from being culled while a minimum icon size is configured.
 */
@Mixin(value = Widget.class, remap = false)
public abstract class MixinWidget {

    /**
     * Makes {@code collidesWith} always report a collision for {@link MapIconWidget}s
     * when {@code mapIconMinimumSize} is positive.
     */
    @Inject(method = "collidesWith", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$neverCullMapIcons(int x, int y, int w, int h,
                                              CallbackInfoReturnable<Boolean> cir) {
        // Checked first, so with the option off every widget falls through to the original
        // collidesWith.
        if (GenMtFixesConfig.mapIconMinimumSize() <= 0) return;
        // The hook sits on the shared Widget base, so this check keeps every non-icon widget on
        // its own collision test.
        if (((Object) this) instanceof MapIconWidget) {
            cir.setReturnValue(true);
        }
    }
}
