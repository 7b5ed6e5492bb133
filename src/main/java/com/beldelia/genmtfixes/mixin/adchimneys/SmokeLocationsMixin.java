package com.beldelia.genmtfixes.mixin.adchimneys;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.adchimneys.IPatchedSmokeLocations;
import com.endertech.minecraft.mods.adchimneys.world.SmokeLocations;

import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Per-chunk smoke-source index and deferred chunk scanning.
 *
 * <ol>
 *   <li>{@link #genmtfixes$fastChunkLookup} answers
 *       {@code getSmokeSourceLocationsIn} from a per-chunk index instead of
 *       the original method body.</li>
 *   <li>{@link #genmtfixes$deferChunkLoad} queues {@code updateSmokeSourcesIn}
 *       calls; {@link #genmtfixes$drain} processes the queue under a time and
 *       count budget.</li>
 * </ol>
 *
 * <p>The index is a {@link ConcurrentHashMap} of sets created by
 * {@link ConcurrentHashMap#newKeySet()}, so readers and writers on different
 * threads do not block each other.
 */
@SuppressWarnings("rawtypes")
@Mixin(value = SmokeLocations.class, remap = false)
public abstract class SmokeLocationsMixin implements IPatchedSmokeLocations {

    @Shadow @Final protected LevelAccessor level;

    @Shadow protected abstract void updateSmokeSourceAt(BlockPos pos);

    // Smoke-source positions grouped by chunk.
    @Unique private final Map<ChunkPos, Set<BlockPos>> genmtfixes$byChunk = new ConcurrentHashMap<>();

    // Chunks whose updateSmokeSourcesIn call has been deferred.
    @Unique private final Deque<ChunkAccess> genmtfixes$pendingChunks = new ConcurrentLinkedDeque<>();

    // Set while draining, so the drain's own updateSmokeSourcesIn calls run
    // instead of being queued again.
    @Unique private volatile boolean genmtfixes$draining = false;

    /**
     * Answers from the per-chunk index. Returns a copy of the chunk's bucket,
     * or an empty set when the chunk has no indexed sources.
     */
    @Inject(method = "getSmokeSourceLocationsIn", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$fastChunkLookup(ChunkAccess chunk,
                                            CallbackInfoReturnable<Set<BlockPos>> cir) {
        if (!GenMtFixesConfig.adchimneysEnabled()) return;
        // The index is filled only by genmtfixes$indexOnAdd while the feature is enabled, so this
        // answer covers only sources recorded that way.
        Set<BlockPos> bucket = genmtfixes$byChunk.get(chunk.m_7697_());
        // Return a snapshot so callers don't iterate a set that is being mutated.
        cir.setReturnValue(bucket == null || bucket.isEmpty()
                ? Collections.emptySet()
                : new HashSet<>(bucket));
    }

    /**
     * Queues the chunk instead of scanning it now. Calls made while draining
     * pass through to the original method.
     */
    @Inject(method = "updateSmokeSourcesIn", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$deferChunkLoad(ChunkAccess chunk, CallbackInfo ci) {
        if (!GenMtFixesConfig.adchimneysEnabled()) return;
        // Returning without cancelling lets the drain's own scan run; queueing it would re-add the
        // chunk being drained.
        if (genmtfixes$draining) return;
        // Duplicates are allowed, so a chunk queued twice is scanned twice.
        genmtfixes$pendingChunks.addLast(chunk);
        ci.cancel();
    }

    /**
     * Wraps the source-map insert in {@code updateSmokeSourceAt} to also add
     * the position to the per-chunk index. The map's own return value is
     * passed through unchanged.
     */
    @Redirect(method = "updateSmokeSourceAt",
              at = @At(value = "INVOKE",
                       target = "Ljava/util/Map;computeIfAbsent(Ljava/lang/Object;Ljava/util/function/Function;)Ljava/lang/Object;"),
              require = 1)
    private Object genmtfixes$indexOnAdd(Map smokeSources, Object pos, Function fn) {
        // The original insert always runs first, so the source map is updated even when indexing
        // is disabled.
        Object set = smokeSources.computeIfAbsent(pos, fn);
        if (!GenMtFixesConfig.adchimneysEnabled()) return set;
        // Keys that are not BlockPos pass through without being indexed.
        if (pos instanceof BlockPos bp) {
            genmtfixes$byChunk
                    .computeIfAbsent(new ChunkPos(bp), k -> ConcurrentHashMap.newKeySet())
                    .add(bp);
        }
        return set;
    }

    /**
     * Removes the source from the per-chunk index and drops the chunk's
     * bucket once it is empty.
     */
    @Inject(method = "removeSmokeSource", at = @At("HEAD"), require = 1)
    private void genmtfixes$unindexOnRemove(BlockPos sourcePos, CallbackInfo ci) {
        // This runs even when the feature is disabled, so entries indexed earlier are still
        // removed.
        ChunkPos cp = new ChunkPos(sourcePos);
        Set<BlockPos> bucket = genmtfixes$byChunk.get(cp);
        if (bucket != null) {
            bucket.remove(sourcePos);
            // computeIfPresent re-checks emptiness atomically in case of a concurrent add.
            if (bucket.isEmpty()) {
                // Returning null removes the mapping; a bucket that was refilled meanwhile is
                // kept.
                genmtfixes$byChunk.computeIfPresent(cp, (k, v) -> v.isEmpty() ? null : v);
            }
        }
    }

    // ── IPatchedSmokeLocations ────────────────────────────────────────────

    @Override
    public void genmtfixes$drain(long maxNanos, int maxChunks) {
        // Returning here leaves the draining flag untouched.
        if (genmtfixes$pendingChunks.isEmpty()) return;
        // Set before any scan so genmtfixes$deferChunkLoad lets these calls through; the finally
        // block clears it on a budget return or an exception.
        genmtfixes$draining = true;
        try {
            long deadline = System.nanoTime() + maxNanos;
            int processed = 0;
            ChunkAccess chunk;
            // Each chunk leaves the queue before its scan, so a scan that throws drops that chunk
            // rather than re-queueing it.
            while ((chunk = genmtfixes$pendingChunks.pollFirst()) != null) {
                ((SmokeLocations) (Object) this).updateSmokeSourcesIn(chunk);

                // The check follows the scan, so at least one chunk is processed even with
                // maxChunks <= 0 or maxNanos 0. With maxChunks 4, at most 4 chunks run per call.
                if (++processed >= maxChunks || System.nanoTime() >= deadline) {
                    // Budget exhausted; remaining chunks wait for the next drain.
                    return;
                }
            }
        } finally {
            genmtfixes$draining = false;
        }
    }

    /**
     * ConcurrentLinkedDeque.size() walks the whole deque, so its cost grows with the queue length.
     */
    @Override
    public int genmtfixes$pendingCount() {
        return genmtfixes$pendingChunks.size();
    }

    /**
     * This can briefly count an empty bucket between its last removal and its cleanup.
     */
    @Override
    public int genmtfixes$indexedChunkCount() {
        return genmtfixes$byChunk.size();
    }
}
