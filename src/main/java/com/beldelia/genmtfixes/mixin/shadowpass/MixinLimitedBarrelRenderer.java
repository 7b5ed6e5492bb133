/*
 * Stops barrel item-count text from being drawn during the shadow render pass. At the start of
 * renderItemCounts, the hook checks a client toggle and whether ShadowPass reports the pass as
 * active, and cancels the method only when both hold. Outside the shadow pass, or with the toggle
 * off, the counts render normally.
 */
package com.beldelia.genmtfixes.mixin.shadowpass;

import com.beldelia.genmtfixes.client.ClientTickState;
import com.beldelia.genmtfixes.shadowpass.ShadowPass;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Direction;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.VerticalFacing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Short-circuit {@code LimitedBarrelRenderer.renderItemCounts} when the shadow pass is active
 * and skipping barrel counts is enabled, so item counts are not drawn into the shadow map.
 */
@Mixin(targets = "net.p3pp3rf1y.sophisticatedstorage.client.render.LimitedBarrelRenderer", remap = false)
public abstract class MixinLimitedBarrelRenderer {

    @Inject(method = "renderItemCounts", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$skipItemCountsInShadowPass(LimitedBarrelBlockEntity barrel,
                                                       PoseStack poseStack,
                                                       MultiBufferSource buffers,
                                                       boolean flat,
                                                       Direction facing,
                                                       VerticalFacing verticalFacing,
                                                       int packedLight,
                                                       CallbackInfo ci) {
        // The toggle is tested first, so ShadowPass.active() is consulted only when skipping is
        // enabled.
        if (ClientTickState.shadowPassSkipBarrelCountsEnabled() && ShadowPass.active()) {
            // Cancelling at HEAD skips the whole method body, so no count is drawn for this barrel
            // in this call.
            ci.cancel();
        }
    }
}
