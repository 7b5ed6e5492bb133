package com.beldelia.genmtfixes.doesittick;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import toni.chunkactivitytracker.ChunkActivityTracker;

/**
 * Per-tick cache for {@code ChunkActivityTracker.getTotalTimeInChunk} reads.
 *
 * <p>Only used for server levels while
 * {@link GenMtFixesConfig#doesItTickCacheEnabled()} is {@code true}; otherwise
 * the call passes straight through to the tracker. The whole table is cleared
 * whenever the level or the game time changes, so a cached value never
 * outlives the tick it was read in.</p>
 */
public final class ChunkActivityCache {

    private ChunkActivityCache() {}

    /** Sentinel meaning "no cached value yet". */
    private static final long MISS = Long.MIN_VALUE;

    /**
     * Static and unsynchronised, so one table is shared by every caller. It is keyed by the long
     * that pos.m_45588_() yields.
     */
    private static final Long2LongOpenHashMap CACHE = new Long2LongOpenHashMap();

    /** The level the current cache covers. */
    private static Level cachedLevel;

    /** The game time the current cache covers. */
    private static long cachedTick = MISS;

    static {
        CACHE.defaultReturnValue(MISS);
    }

    /**
     * Cached equivalent of {@code ChunkActivityTracker.getTotalTimeInChunk(level, pos)},
     * memoized for the current tick of the current level.
     */
    public static long getTotalTimeInChunk(Level level, ChunkPos pos) {
        // Pass-through calls are not counted as hits or misses.
        if (!GenMtFixesConfig.doesItTickCacheEnabled() || !(level instanceof ServerLevel)) {
            return ChunkActivityTracker.getTotalTimeInChunk(level, pos);
        }

        long now = level.m_46467_();
        // Any level change clears everything. Two levels queried alternately within one tick keep
        // clearing each other's entries.
        if (level != cachedLevel || now != cachedTick) {
            CACHE.clear();
            cachedLevel = level;
            cachedTick = now;
        }
        long key = pos.m_45588_();
        long cached = CACHE.get(key);
        if (cached != MISS) {
            hits++;
            return cached;
        }
        misses++;
        long value = ChunkActivityTracker.getTotalTimeInChunk(level, pos);
        // Clamp so a real value can never equal the MISS sentinel.
        CACHE.put(key, Math.max(value, MISS + 1));
        return Math.max(value, MISS + 1);
    }

    /** Cumulative hit/miss counts reported by {@link #stats()}. */
    private static long hits;
    private static long misses;

    public static String stats() {
        long total = hits + misses;
        // Guards the percentage against dividing by zero.
        if (total == 0L) return "no lookups yet";
        // For example, 400 lookups with 300 hits gives "400 lookups, 300 served from cache
        // (75.0%)".
        return String.format("%,d lookups, %,d served from cache (%.1f%%)",
                total, hits, hits * 100.0 / total);
    }
}
