/** Stand-in for EnderTech's GameWorld (Advanced Chimneys' library): the side check and the per-level data with its queue of freshly loaded chunks (stubs/, not the real class). */
package com.endertech.minecraft.forge.world;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;

public final class GameWorld {

	private GameWorld() {
	}

	public static boolean isServerSide(LevelAccessor level) {
		return !level.m_5776_();
	}

	/** Per-level data; a new one queues the chunks the level already holds. */
	public static class WorldData {

		protected final Deque<LevelChunk> freshlyLoadedChunks = new ArrayDeque<>();

		public WorldData(LevelAccessor level) {
			if (level instanceof Level loaded) freshlyLoadedChunks.addAll(loaded.loadedChunks());
		}
	}
}
