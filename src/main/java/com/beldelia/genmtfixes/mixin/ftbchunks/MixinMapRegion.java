package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.mapcache.MapPreviewCache;
import com.mojang.blaze3d.platform.NativeImage;

import dev.ftb.mods.ftbchunks.client.map.MapChunk;
import dev.ftb.mods.ftbchunks.client.map.MapRegion;
import dev.ftb.mods.ftbchunks.client.map.MapRegionData;
import dev.ftb.mods.ftblibrary.math.XZ;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Changes to {@link dev.ftb.mods.ftbchunks.client.map.MapRegion}:
 *
 * <ol>
 *   <li><b>Off-lock decode</b>: when parallel loading is enabled, the region data
 *       is read outside the dimension's {@code MapManager.lock} and only
 *       published under it, so several regions can be decoded in parallel.</li>
 *   <li><b>Concurrent chunk-map</b>: with parallel loading enabled, {@code chunks}
 *       is copied into a {@code ConcurrentHashMap}.</li>
 *   <li><b>Preview capture</b>: after each {@code afterImageRenderTask} the rendered
 *       image is handed to {@link MapPreviewCache}.</li>
 * </ol>
 */
@Mixin(value = MapRegion.class, remap = false)
public abstract class MixinMapRegion {

    @Shadow private MapRegionData data;
    @Shadow private long lastDataAccess;
    @Shadow @Mutable @Final private Map<XZ, MapChunk> chunks;

    /**
     * TAIL runs after the constructor has filled chunks, so the copy keeps those entries. Only
     * regions built while the setting is on get the swap.
     */
    @Inject(method = "<init>", at = @At("TAIL"), require = 1)
    private void genmtfixes$useConcurrentChunkMap(CallbackInfo ci) {
        if (GenMtFixesConfig.mapParallelLoadingEnabled()) {
            // Copy into a `ConcurrentHashMap` so puts from concurrent
            // updater tasks are safe.
            this.chunks = new ConcurrentHashMap<>(this.chunks);
        }
    }

    /**
     * Capture the freshly rendered image into the preview cache once
     * {@code afterImageRenderTask} has run. Synchronising on {@code MapManager.lock} — the same
     * monitor {@link #genmtfixes$decodeOutsideLock} publishes the decode result under.
     */
    @Inject(method = "afterImageRenderTask", at = @At("TAIL"), require = 1)
    private void genmtfixes$capturePreview(CallbackInfo ci) {
        MapRegion region = (MapRegion) (Object) this;
        // This is the same monitor the decode publish uses, so capture and publication never run
        // at the same time.
        synchronized (region.dimension.getManager().lock) {
            NativeImage image = region.getRenderedMapImage();
            if (image != null) {
                MapPreviewCache.capture(region, image);
            }
        }
    }

    @Inject(method = "getDataBlocking", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$decodeOutsideLock(CallbackInfoReturnable<MapRegionData> cir) {
        // With parallel loading off, the original getDataBlocking runs unchanged.
        if (!GenMtFixesConfig.mapParallelLoadingEnabled()) return;

        MapRegion self = (MapRegion) (Object) this;
        var manager = self.dimension.getManager();

        // Fast path: another thread may have already published the data.
        synchronized (manager.lock) {
            // Read under the lock so a publish from another thread is visible here.
            if (this.data != null) {
                this.lastDataAccess = System.currentTimeMillis();
                cir.setReturnValue(this.data);
                return;
            }
        }

        // Slow path: decode without the global lock so other regions can
        // decode in parallel.
        MapRegionData fresh = new MapRegionData(self);
        // Two threads that miss at once both decode; only the first publish is kept and the other
        // result is discarded.
        try {
            // Nothing here holds manager.lock, so other regions can read at the same time.
            fresh.read();
        } catch (Exception ex) {
            // Log and publish whatever was read.
            MapPreviewCache.logRegionReadFailure(self, ex);
        }

        // Publish, but never overwrite — another worker may have beaten us.
        synchronized (manager.lock) {
            if (this.data == null) {
                this.data = fresh;
            }
            // Set on both outcomes, whether this thread's result or an earlier one is returned.
            this.lastDataAccess = System.currentTimeMillis();
            // Returns this.data rather than fresh, so every caller gets the one published
            // instance. A failed read still publishes its partial object, and later calls return
            // it instead of retrying.
            cir.setReturnValue(this.data);
        }
    }

}
