package com.beldelia.genmtfixes.mixin.animationoverhaul;

import com.beldelia.genmtfixes.GenMtFixes;
import com.beldelia.genmtfixes.GenMtFixesConfig;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.vehicle.Boat;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * "aircraft_pose": keeps Animation Overhaul's animation layer cleared while the player rides a vehicle
 * other than a boat.
 *
 * <p>Priority 1500 so it applies after Animation Overhaul's own {@code AbstractClientPlayerEntityMixin},
 * which adds the shadowed fields and {@code playAnimation}. The {@code playAnimation} inject is
 * {@code require = 0}, so it is skipped if that method is absent.
 */
@Mixin(value = AbstractClientPlayer.class, priority = 1500)
public abstract class MixinAnimationOverhaulPlayer {

    // Fields added at runtime by Animation Overhaul's AbstractClientPlayerEntityMixin.
    @Shadow(remap = false) @Dynamic("currentAnimation, added by Animation Overhaul's AbstractClientPlayerEntityMixin")
    KeyframeAnimation currentAnimation;
    @Shadow(remap = false) @Final @Dynamic("CONTAINER, added by Animation Overhaul's AbstractClientPlayerEntityMixin")
    ModifierLayer<IAnimation> CONTAINER;

    // Log the riding pose fix once per mount, not every tick.
    @Unique private boolean genmtfixes$clearedForRiding = false;

    /**
     * Clears any animation still set on the layer at the end of each tick while riding a non-boat vehicle.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void genmtfixes$clearStuckAnimationWhileRiding(CallbackInfo ci) {
        // While the fix is disabled nothing is cleared, and the once-per-mount flag keeps whatever
        // value it had.
        if (!GenMtFixesConfig.animationOverhaulRidingFixEnabled()) {
            return;
        }
        AbstractClientPlayer self = (AbstractClientPlayer) (Object) this;
        if (!genmtfixes$shouldSuppress(self)) {
            // The riding pose fix is released, so the next mount may log.
            genmtfixes$clearedForRiding = false;
            return;
        }
        // With no layer, or nothing playing on it, only the field is reset and nothing is logged,
        // so the flag stays unset until a real clear happens.
        if (CONTAINER == null || CONTAINER.getAnimation() == null) {
            currentAnimation = null;
            return;
        }
        CONTAINER.setAnimation(null);
        currentAnimation = null;
        // The flag is set on the first real clear and reset only once the player stops being
        // suppressed, so a long ride logs at most once.
        if (!genmtfixes$clearedForRiding) {
            genmtfixes$clearedForRiding = true;
            if (GenMtFixesConfig.animationOverhaulRidingFixLogs()) {
                GenMtFixes.LOGGER_AO.info("aircraft_pose: cleared a stuck animation layer while riding {} (logged once per mount)", self.m_20202_() == null ? "?" : self.m_20202_().m_6095_().m_20675_());
            }
        }
    }

    /** True while riding any vehicle that is not a boat. */
    @Unique
    private static boolean genmtfixes$shouldSuppress(AbstractClientPlayer player) {
        // Boats are excluded, so Animation Overhaul keeps animating boat riders.
        return player.m_20159_() && !(player.m_20202_() instanceof Boat);
    }

    /**
     * Cancels Animation Overhaul's {@code playAnimation} while riding a non-boat vehicle, clearing the given layer instead.
     */
    @Inject(method = "playAnimation(Ldev/kosmx/playerAnim/api/layered/ModifierLayer;Ldev/kosmx/playerAnim/core/data/KeyframeAnimation;FI)V",
            at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    @Dynamic("playAnimation, added by Animation Overhaul's AbstractClientPlayerEntityMixin")
    private void genmtfixes$noGroundAnimationsWhileRiding(ModifierLayer<IAnimation> layer, KeyframeAnimation animation, float speed, int fade, CallbackInfo ci) {
        if (!GenMtFixesConfig.animationOverhaulRidingFixEnabled()) {
            return;
        }
        AbstractClientPlayer self = (AbstractClientPlayer) (Object) this;
        if (!genmtfixes$shouldSuppress(self)) {
            return;
        }
        // Clears the layer passed in, which need not be CONTAINER, then cancels so the requested
        // animation never starts.
        layer.setAnimation(null);
        currentAnimation = null;
        ci.cancel();
    }
}
