package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import dev.ftb.mods.ftbchunks.client.gui.RegionMapPanel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Minimum pixel size for map icons.
 *
 * <p>Redirects the {@code Math.max(double, double)} call in {@code RegionMapPanel.alignWidgets()}
 * so that, when a positive minimum icon size is configured, it also acts as a lower bound.
 */
@Mixin(value = RegionMapPanel.class, remap = false)
public abstract class MixinRegionMapPanel {

    /**
     * Every Math.max(double, double) call in alignWidgets is redirected, and the first argument is
     * treated as FTB's floor.
     */
    @Redirect(method = "alignWidgets",
            at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(DD)D"),
            require = 1)
    private double genmtfixes$enforceMinimumIconSize(double ftbFloor, double scaledSize) {
        int floor = GenMtFixesConfig.mapIconMinimumSize();
        if (floor <= 0) return Math.max(ftbFloor, scaledSize);
        // Example: a floor of 8 with ftbFloor 4 and scaledSize 6 gives 8; zero or negative config
        // leaves the original result.
        return Math.max(Math.max(ftbFloor, floor), scaledSize);
    }
}
