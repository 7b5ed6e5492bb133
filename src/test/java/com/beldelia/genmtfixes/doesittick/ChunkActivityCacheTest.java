/*
 * Tests that Does It Tick's tickability check goes through ChunkActivityCache. On a server level,
 * the cache keeps each chunk's total only for the current tick and only for one level at a time;
 * client levels are not cached. ChunkActivityTracker.lookups counts real tracker queries, so
 * differences in it show how many reads missed the cache.
 */
package com.beldelia.genmtfixes.doesittick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import standin.host.Host;
import toni.chunkactivitytracker.ChunkActivityTracker;
import toni.doesittick.DoesItTick;

/** Does It Tick asks the tracker once per chunk per game tick on server levels. */
class ChunkActivityCacheTest {

	private static Entity entityAt(Level level, double x, double z) {
		Entity entity = new Entity(new EntityType<>(), level);
		entity.setPos(x, 64, z);
		return entity;
	}

	@Test
	void entitiesInOneChunkShareTheTrackerLookups() {
		ServerLevel level = Host.server().getLevel(Level.f_46428_);
		// Activity is recorded in chunk (-1,-1), a neighbour of chunk (0,0) where both entities
		// stand.
		ChunkActivityTracker.addTime(level, new ChunkPos(-1, -1), 40);
		int before = ChunkActivityTracker.lookups;
		assertTrue(DoesItTick.isTickable(entityAt(level, 1, 1)));
		assertTrue(DoesItTick.isTickable(entityAt(level, 9, 9)));
		// Both entities are in chunk (0,0), at blocks 1,1 and 9,9, so their checks share cached
		// answers, and 16 lookups cover both.
		assertEquals(16, ChunkActivityTracker.lookups - before);
		// A chunk far from any recorded activity makes the entity not tickable.
		assertFalse(DoesItTick.isTickable(entityAt(level, 1000, 1000)));
	}

	@Test
	void cacheLastsOneTickOfOneServerLevel() {
		ServerLevel level = Host.server().getLevel(Level.f_46428_);
		ChunkPos pos = new ChunkPos(300, 300);
		assertEquals(0, ChunkActivityCache.getTotalTimeInChunk(level, pos));
		ChunkActivityTracker.addTime(level, pos, 5);
		// The 0 read just before is cached, so the added time is hidden until a server tick clears
		// the cache.
		assertEquals(0, ChunkActivityCache.getTotalTimeInChunk(level, pos));
		Host.tickServer();
		assertEquals(5, ChunkActivityCache.getTotalTimeInChunk(level, pos));

		ServerLevel other = new ServerLevel(Host.server(), Level.f_46429_);
		int before = ChunkActivityTracker.lookups;
		ChunkActivityCache.getTotalTimeInChunk(other, pos);
		// Reading another level replaced the cache, so the first level misses again even though it
		// was cached this tick: 1 + 1 = 2 lookups.
		ChunkActivityCache.getTotalTimeInChunk(level, pos);
		assertEquals(2, ChunkActivityTracker.lookups - before);

		Level client = new Level(Level.f_46428_, true);
		// Client levels bypass the cache, so both reads are lookups, making 4 in total.
		ChunkActivityCache.getTotalTimeInChunk(client, pos);
		ChunkActivityCache.getTotalTimeInChunk(client, pos);
		assertEquals(4, ChunkActivityTracker.lookups - before);
	}
}
