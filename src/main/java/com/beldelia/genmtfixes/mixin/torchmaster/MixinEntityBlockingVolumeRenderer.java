/*
 * When the overlay switch is off, the renderer's level-stage handler returns at its start, so no
 * overlay is drawn; the switch is read again on every event.
 */
package com.beldelia.genmtfixes.mixin.torchmaster;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips TorchMaster's entity-blocking volume overlay rendering when
 * {@code torchmasterVolumeOverlayEnabled} is off in the genmtfixes config.
 */
@Mixin(targets = "net.xalcon.torchmaster.client.EntityBlockingVolumeRenderer", remap = false)
public abstract class MixinEntityBlockingVolumeRenderer {

    /**
     * The target handler is static, so this injector is static too and takes only the callback,
     * and cancelling at HEAD skips the whole original body.
     */
    @Inject(
            method = "onRenderLevelStageEvent",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void genmtfixes$suppressVolumeOverlay(CallbackInfo ci) {
        if (!GenMtFixesConfig.torchmasterVolumeOverlayEnabled()) ci.cancel();
    }
}
