package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import dev.ftb.mods.ftbchunks.client.gui.LargeMapScreen;
import dev.ftb.mods.ftbchunks.client.gui.MapTileWidget;
import dev.ftb.mods.ftbchunks.client.gui.RegionMapPanel;
import dev.ftb.mods.ftblibrary.math.XZ;
import dev.ftb.mods.ftblibrary.ui.Widget;

import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Raises the lower bound of FTB Chunks' large-map {@code addZoom} clamp based on the
 * extent of the mapped regions.
 *
 * We walk the currently-loaded {@link MapTileWidget}s (one per region), compute their
 * bounding box, and derive a minimum zoom from how that box fits into the region panel.
 * When no regions are loaded, the original lower bound is kept.
 *
 * Hooked via {@code @Redirect} on the {@code Mth.clamp} call inside {@code addZoom}.
 */
@Mixin(value = LargeMapScreen.class, remap = false)
public abstract class MixinLargeMapScreen {

    @Shadow @Final
    private RegionMapPanel regionPanel;

    @Redirect(
            method = "addZoom",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;"
                    + "clamp(III)I", remap = true),
            require = 1)
    private int genmtfixes$clampZoomOutToMappedExtent(int value, int min, int max) {
        if (!GenMtFixesConfig.mapClampZoomToExtentEnabled()) {
            // With the feature off, this is the same clamp the redirect replaced, using the
            // original bounds.
            return Mth.m_14045_(value, min, max);
        }

        // This is 0 when no tiles exist; otherwise it is a power of two from 1 to 1024.
        int minimum = genmtfixes$minZoomForMappedExtent();
        // 0 = "no regions mapped yet, don't constrain the lower bound".
        int effectiveMin = minimum > 0 ? Math.max(min, minimum) : min;
        return Mth.m_14045_(value, effectiveMin, max);
    }

    /**
     * Zoom floor derived from the panel size and the bounding box of the mapped regions:
     * the tile size at which all regions fit in the panel, halved, floored and snapped
     * down to a power of two (at least 1, at most 1024).
     *
     * Returns {@code 0} when no regions are loaded — callers fall back to the
     * original lower bound in that case.
     */
    @Unique
    private int genmtfixes$minZoomForMappedExtent() {
        // These are sentinels that any real position replaces; regionCount keeps them from being
        // used when they were never touched.
        int minRegionX = Integer.MAX_VALUE;
        int maxRegionX = Integer.MIN_VALUE;
        int minRegionZ = Integer.MAX_VALUE;
        int maxRegionZ = Integer.MIN_VALUE;
        int regionCount = 0;

        for (Widget widget : regionPanel.getWidgets()) {
            // Panel children that are not region tiles are skipped, so they neither widen the box
            // nor count.
            if (!(widget instanceof MapTileWidget tile)) continue;
            XZ pos = tile.region.pos;
            if (pos.x() < minRegionX) minRegionX = pos.x();
            if (pos.x() > maxRegionX) maxRegionX = pos.x();
            if (pos.z() < minRegionZ) minRegionZ = pos.z();
            if (pos.z() > maxRegionZ) maxRegionZ = pos.z();
            regionCount++;
        }

        if (regionCount == 0) return 0;

        // The span is inclusive: regions at x = -2 and x = 3 give 6 columns.
        int regionsX = maxRegionX - minRegionX + 1;
        int regionsZ = maxRegionZ - minRegionZ + 1;

        // Clamped to 1, so a zero or negative panel size cannot produce a zero or negative fit
        // size.
        int panelW = Math.max(1, regionPanel.width);
        int panelH = Math.max(1, regionPanel.height);

        // The biggest tile size at which all mapped regions still fit on one screen.
        double fitTileSize = Math.min((double) panelW / regionsX,
                                       (double) panelH / regionsZ);

        // Example: an 800x600 panel with 4x3 regions gives a fit of 200, so minZoom is 100, which
        // snaps to 64.
        int minZoom = (int) Math.floor(fitTileSize / 2.0);
        // A fit below 2 pixels still returns 1, never 0, so the caller treats it as a real floor.
        if (minZoom < 1) return 1;

        // Snap down to the nearest power of two, capped at 1024.
        int floorPow = 1;
        // The next power is checked before it is taken, so the result never exceeds minZoom or
        // 1024.
        while ((floorPow << 1) <= minZoom && (floorPow << 1) <= 1024) {
            floorPow <<= 1;
        }
        return floorPow;
    }
}
