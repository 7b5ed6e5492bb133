/*
 * Tests a guard on entity-section unloading and the UnloadWatch watchdog that reports chunk loads
 * forced while it runs. The first test queues two neighbouring chunks whose entities each
 * force-load the other. It then checks that the tick completes, logs one line and adds one counted
 * site. The second test drives enter, report and exit directly.
 */
package com.beldelia.genmtfixes.entitysection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.beldelia.genmtfixes.LogLines;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import standin.host.Host;

/** processUnloads survives an unload callback that forces a chunk load, and the watchdog reports it. */
class UnloadGuardTest {

	private static ServerLevel level;

	@BeforeAll
	static void boot() {
		level = Host.server().getLevel(Level.f_46428_);
	}

	@Test
	void forcedLoadDuringUnloadNoLongerBreaksTheWalk() {
		PersistentEntitySectionManager<Runnable> manager = new PersistentEntitySectionManager<>(Runnable::run);
		ServerChunkCache cache = new ServerChunkCache(level, manager);
		ChunkPos a = new ChunkPos(1000, 0);
		ChunkPos b = new ChunkPos(1000, 1);
		// Each chunk's entity, as it unloads, reads the other chunk with a blocking load.
		manager.addEntity(a, () -> cache.getChunk(b.f_45578_, b.f_45579_, ChunkStatus.f_62326_, true));
		manager.addEntity(b, () -> cache.getChunk(a.f_45578_, a.f_45579_, ChunkStatus.f_62326_, true));
		// Both chunks are queued to unload so that a single tick walks them together.
		manager.updateChunkStatus(a, false);
		manager.updateChunkStatus(b, false);
		Map<Integer, Long> before = UnloadWatch.snapshotCounts();

		try (LogLines log = new LogLines("genmtfixes/entitysection")) {
			manager.tick();
			assertEquals(1, log.lines().size());
			// Which chunk gets reported is not fixed, so only the shared x is matched.
			assertTrue(log.lines().get(0).contains("chunk [1000, "), log.lines().get(0));
		}

		assertFalse(manager.isQueuedToUnload(a) || manager.isQueuedToUnload(b));
		// One chunk unloaded, the other was loaded again by its callback and keeps its entity.
		assertEquals(1, manager.entitiesIn(a).size() + manager.entitiesIn(b).size());
		// The guard is left closed after the tick.
		assertFalse(UnloadWatch.isUnloading());
		Map<Integer, Long> after = UnloadWatch.snapshotCounts();
		// Counts persist between tests, so only the growth by one site is checked.
		assertEquals(before.size() + 1, after.size());
	}

	@Test
	void watchdogLogsOncePerSiteAndCountsTheRest() {
		assertTrue(UnloadWatch.enter());
		try {
			// A nested enter is refused and needs no matching exit, as the final isUnloading check
			// shows.
			assertFalse(UnloadWatch.enter());
			Map<Integer, Long> before = UnloadWatch.snapshotCounts();
			try (LogLines log = new LogLines("genmtfixes/entitysection")) {
				for (int i = 0; i < 3; i++) {
					UnloadWatch.report("test", "same site");
				}
				UnloadWatch.report("test", "other site");
				assertEquals(2, log.lines().size());
			}
			Map<Integer, Long> after = UnloadWatch.snapshotCounts();
			assertEquals(before.size() + 2, after.size());
			// Dropping the sites known before leaves this test's two, counted 3 and 1.
			after.keySet().removeAll(before.keySet());
			assertTrue(after.values().containsAll(List.of(3L, 1L)), after.toString());
		} finally {
			UnloadWatch.exit();
		}
		assertFalse(UnloadWatch.isUnloading());
	}
}
