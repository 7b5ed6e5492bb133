/*
 * Tests the patched Advanced Chimneys smoke tracking: chunk scans wait for a level tick, a
 * budgeted drain handles the queued chunks, neighbour-change events are filtered, freshly loaded
 * chunks go into a set-backed deque, and stats are logged at an interval. boot registers a test
 * block state as an emitter once, and every placement in this class relies on that. Each test then
 * builds or fetches a level, places the emitter, and drives the code through Host server ticks or
 * direct calls. Config switches changed during a test are put back in finally blocks, so later
 * tests see the defaults.
 */
package com.beldelia.genmtfixes.adchimneys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.NoSuchElementException;
import java.util.Set;

import com.beldelia.genmtfixes.LogLines;
import com.endertech.minecraft.forge.world.GameWorld;
import com.endertech.minecraft.mods.adchimneys.AdChimneys;
import com.endertech.minecraft.mods.adchimneys.world.Events;
import com.endertech.minecraft.mods.adchimneys.world.SmokeLocations;
import com.endertech.minecraft.mods.adchimneys.world.WorldData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.BlockEvent;

import standin.host.Host;

/** Advanced Chimneys: indexed lookups, the budgeted drain on level ticks, the neighbour filter, the chunk deque. */
class AdChimneysTest {

	/**
	 * A block with default properties; boot adds its state to the mod's emitter set, so placing it
	 * creates a smoke source.
	 */
	private static final BlockState EMITTER = new Block(BlockBehaviour.Properties.of()).m_49966_();

	@BeforeAll
	static void boot() {
		Host.boot();
		AdChimneys.getInstance().emitters.add(EMITTER);
	}

	/**
	 * Places the emitter and returns the chunk that holds it. Shifting block x and z right by 4
	 * gives chunk coordinates, so 8000 >> 4 = 500.
	 */
	private static ChunkAccess chunkWithEmitter(Level level, BlockPos pos) {
		level.setBlockAndUpdate(pos, EMITTER);
		return level.m_6522_(pos.m_123341_() >> 4, pos.m_123343_() >> 4, ChunkStatus.f_62326_, true);
	}

	@Test
	void chunkScansWaitForTheLevelTickAndLookupsUseTheIndex() {
		ServerLevel level = Host.server().getLevel(Level.f_46428_);
		BlockPos pos = new BlockPos(8000, 70, 8000);
		ChunkAccess chunk = chunkWithEmitter(level, pos);
		SmokeLocations smoke = WorldData.getData(level).getSmokeLocations();

		// This call only queues the chunk, so the index stays empty until a server tick drains the
		// queue.
		smoke.updateSmokeSourcesIn(chunk);
		assertTrue(smoke.getSmokeSourceLocationsIn(chunk).isEmpty());
		Host.tickServer();
		assertEquals(Set.of(pos), smoke.getSmokeSourceLocationsIn(chunk));

		// Removal updates the per-chunk index at once, with no tick needed.
		smoke.removeSmokeSource(pos);
		assertTrue(smoke.getSmokeSourceLocationsIn(chunk).isEmpty());
	}

	@Test
	void drainTakesAtLeastOneChunkAndAtMostMaxChunks() {
		// A new level and a new SmokeLocations give a pending count that starts at zero,
		// unaffected by the host's own levels.
		Level level = new ServerLevel(Host.server(), Level.f_46429_);
		SmokeLocations smoke = new SmokeLocations(level);
		IPatchedSmokeLocations patched = (IPatchedSmokeLocations) smoke;
		// Block x values 0, 16, 32 and 48 fall in chunks 0 to 3, so four distinct chunks are
		// queued.
		for (int i = 0; i < 4; i++) {
			smoke.updateSmokeSourcesIn(chunkWithEmitter(level, new BlockPos(i * 16, 64, 0)));
		}
		assertEquals(4, patched.genmtfixes$pendingCount());

		// A zero first argument still takes one chunk, so 4 pending become 3.
		patched.genmtfixes$drain(0L, 32);
		assertEquals(3, patched.genmtfixes$pendingCount());
		// A large first argument with a cap of 2 takes exactly two chunks, leaving 1 pending. The
		// index then holds 1 + 2 = 3 chunks.
		patched.genmtfixes$drain(60_000_000_000L, 2);
		assertEquals(1, patched.genmtfixes$pendingCount());
		assertEquals(3, patched.genmtfixes$indexedChunkCount());
	}

	@Test
	void neighbourEventsPassOnlyForEmittersOnServerLevels() {
		// The client level gets no source even though the event names the emitter.
		Level client = new Level(Level.f_46428_, true);
		BlockPos pos = new BlockPos(0, 64, 0);
		chunkWithEmitter(client, pos);
		Events.onBlockChanged(new BlockEvent.NeighborNotifyEvent(client, pos, EMITTER));
		assertEquals(0, WorldData.getData(client).getSmokeLocations().getSourcesTotal());

		Level server = new ServerLevel(Host.server(), Level.f_46430_);
		chunkWithEmitter(server, pos);
		SmokeLocations smoke = WorldData.getData(server).getSmokeLocations();
		BlockState air = Blocks.f_50016_.m_49966_();
		// On a server level, an event whose state is air is dropped by the neighbour filter, even
		// though the emitter sits at pos.
		Events.onBlockChanged(new BlockEvent.NeighborNotifyEvent(server, pos, air));
		assertEquals(0, smoke.getSourcesTotal());
		Object previous = Host.setConfig("adchimneys.neighbor_filter.enabled", false);
		try {
			// With the filter off, the event is processed and the emitter already at pos is found,
			// so the total becomes 1.
			Events.onBlockChanged(new BlockEvent.NeighborNotifyEvent(server, pos, air));
			assertEquals(1, smoke.getSourcesTotal());
		} finally {
			Host.setConfig("adchimneys.neighbor_filter.enabled", previous);
		}
		smoke.removeSmokeSource(pos);
		// After removal, an event carrying the emitter state passes the filter, and the source is
		// re-added.
		Events.onBlockChanged(new BlockEvent.NeighborNotifyEvent(server, pos, EMITTER));
		assertEquals(1, smoke.getSourcesTotal());
	}

	@Test
	void freshChunkDequeIsASetKeepingQueuedChunks() throws Exception {
		Level level = new ServerLevel(Host.server(), Level.f_46429_);
		LevelChunk chunk = (LevelChunk) level.m_6522_(0, 0, ChunkStatus.f_62326_, true);
		// Reads the private field to check that the mod's freshly-loaded chunk deque is a
		// ConcurrentChunkSetDeque and that creating the chunk queued it.
		Field field = GameWorld.WorldData.class.getDeclaredField("freshlyLoadedChunks");
		field.setAccessible(true);
		Deque<?> fresh = (Deque<?>) field.get(new GameWorld.WorldData(level));
		assertTrue(fresh instanceof ConcurrentChunkSetDeque);
		assertTrue(fresh.contains(chunk));

		ConcurrentChunkSetDeque deque = new ConcurrentChunkSetDeque();
		assertTrue(deque.offerFirst(chunk));
		// The same chunk offered again returns false, because the deque keeps at most one copy of
		// each chunk.
		assertFalse(deque.offerLast(chunk));
		assertEquals(chunk, deque.pop());
		// On an empty deque, poll and peek give null, while removeFirst, getLast and element
		// throw, as the Deque contract requires.
		assertNull(deque.poll());
		assertNull(deque.peek());
		assertThrows(NoSuchElementException.class, deque::removeFirst);
		assertThrows(NoSuchElementException.class, deque::getLast);
		assertThrows(NoSuchElementException.class, deque::element);
	}

	@Test
	void statsAreLoggedEveryIntervalOfLevelTicks() {
		Object stats = Host.setConfig("adchimneys.debug.logStats", true);
		Object interval = Host.setConfig("adchimneys.debug.logIntervalTicks", 20);
		// Twenty ticks with an interval of 20 should produce exactly one stats line for each
		// server level.
		try (LogLines log = new LogLines("genmtfixes/adchimneys")) {
			for (int i = 0; i < 20; i++) {
				Host.tickServer();
			}
			assertEquals(Host.server().getAllLevels().size(), log.lines().size());
			assertTrue(log.lines().get(0).contains("pending="), log.lines().get(0));
		} finally {
			Host.setConfig("adchimneys.debug.logIntervalTicks", interval);
			Host.setConfig("adchimneys.debug.logStats", stats);
		}
	}
}
