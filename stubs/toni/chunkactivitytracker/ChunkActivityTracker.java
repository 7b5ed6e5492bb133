/** Stand-in for Chunk Activity Tracker's ChunkActivityTracker: player time per chunk and level as its caller adds it, and a count of the lookups it answers (stubs/, not the real class). */
package toni.chunkactivitytracker;

import java.util.Map;
import java.util.WeakHashMap;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public final class ChunkActivityTracker {

	private static final Map<Level, Long2LongOpenHashMap> TIMES = new WeakHashMap<>();

	/** Lookups answered so far. */
	public static int lookups;

	private ChunkActivityTracker() {
	}

	public static void addTime(Level level, ChunkPos pos, long ticks) {
		TIMES.computeIfAbsent(level, l -> new Long2LongOpenHashMap()).addTo(pos.m_45588_(), ticks);
	}

	public static long getTotalTimeInChunk(Level level, ChunkPos pos) {
		lookups++;
		Long2LongOpenHashMap times = TIMES.get(level);
		return times == null ? 0L : times.get(pos.m_45588_());
	}
}
