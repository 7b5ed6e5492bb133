/** Stand-in for Does It Tick's DoesItTick: an entity ticks when players spent time in the 4x4 chunks around it (stubs/, not the real class). */
package toni.doesittick;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import toni.chunkactivitytracker.ChunkActivityTracker;

public final class DoesItTick {

	private DoesItTick() {
	}

	public static boolean isTickable(Entity entity) {
		Level level = entity.m_9236_();
		ChunkPos centre = new ChunkPos(entity.m_20183_());
		long total = 0;
		for (int dx = -2; dx < 2; dx++) {
			for (int dz = -2; dz < 2; dz++) {
				total += ChunkActivityTracker.getTotalTimeInChunk(level, new ChunkPos(centre.f_45578_ + dx, centre.f_45579_ + dz));
			}
		}
		return total > 0;
	}
}
