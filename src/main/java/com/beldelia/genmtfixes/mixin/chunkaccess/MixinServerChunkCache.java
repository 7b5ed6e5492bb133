package com.beldelia.genmtfixes.mixin.chunkaccess;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.entitysection.UnloadWatch;

import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Chunk-discipline watchdog.
 *
 * <p>Reports {@code getChunk} calls made while chunks are being unloaded for a chunk that is not
 * already loaded, together with the requested position, status and load flag.
 */
@Mixin(ServerChunkCache.class)
public abstract class MixinServerChunkCache {

    /** Catch and report a chunk-force-load mid unloading. */
    @Inject(method = "getChunk(IILnet/minecraft/world/level/chunk/ChunkStatus;Z)Lnet/minecraft/world/level/chunk/ChunkAccess;",
            at = @At("HEAD"), require = 1)
    private void genmtfixes$watchForcedLoadDuringUnload(int x, int z, ChunkStatus status, boolean load, CallbackInfoReturnable<ChunkAccess> cir) {
        // Both flags are checked before the loaded-chunk lookup, so that lookup only runs while
        // unloading with the feature enabled.
        if (!UnloadWatch.isUnloading() || !GenMtFixesConfig.entitySectionEnabled()) {
            return;
        }
        // Already loaded chunks are served without a load.
        if (((ServerChunkCache) (Object) this).m_7131_(x, z) != null) {
            return;
        }
        // This only reports. The injection is not cancellable, so getChunk still runs and honours
        // the load flag.
        UnloadWatch.report("Forced chunk load during processUnloads", "chunk [" + x + ", " + z + "], status " + status + ", load=" + load);

    }
}
