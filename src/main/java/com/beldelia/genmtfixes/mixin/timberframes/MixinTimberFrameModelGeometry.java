package com.beldelia.genmtfixes.mixin.timberframes;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Timber Frames' {@code TimberFrameModelGeometry.raster()} squares values with
 * {@code Math.pow(x, 2D)}. With {@code timberFramesFastSquareEnabled} on, those calls become a plain
 * multiplication; any other exponent still goes through {@code Math.pow}.
 */
@Mixin(targets = "net.rasanovum.timberframes.client.render.TimberFrameModelGeometry", remap = false)
public abstract class MixinTimberFrameModelGeometry {

    /**
     * require = 2 means at least two Math.pow calls in raster must be found, or applying fails.
     */
    @Redirect(
            method = "raster([[I[[Z[[ZFFFFFZ)V",
            at = @At(value = "INVOKE", target = "Ljava/lang/Math;pow(DD)D"),
            require = 2
    )
    private static double genmtfixes$squareByMultiply(double value, double exponent) {
        // Only an exponent of exactly 2.0 is rewritten. For example, pow(3, 2) becomes 3 * 3 = 9.
        if (exponent == 2.0D && GenMtFixesConfig.timberFramesFastSquareEnabled()) {
            return value * value;
        }
        return Math.pow(value, exponent);
    }
}
