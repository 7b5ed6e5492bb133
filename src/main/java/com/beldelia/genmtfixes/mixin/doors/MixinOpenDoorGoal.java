/*
 * Cancels OpenDoorGoal's stop at its head whenever the shadowed final flag is false, so the
 * original stop body runs only for goals built with that flag set.
 */
package com.beldelia.genmtfixes.mixin.doors;

import net.minecraft.world.entity.ai.goal.OpenDoorGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips {@link OpenDoorGoal}'s {@code stop} entirely unless the goal was created to close doors.
 */
@Mixin(OpenDoorGoal.class)
public abstract class MixinOpenDoorGoal {

    /**
     * Fixed when the goal is constructed, so each instance gets the same decision on every stop
     * call.
     */
    @Shadow
    @Final
    private boolean f_25675_;

    @Inject(method = "stop", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$onlyCloseWhenAskedTo(CallbackInfo ci) {
        if (!this.f_25675_) {
            ci.cancel();
        }
    }
}
