/** Stand-in for Advanced Chimneys' SmokeLocations: the smoke sources of a level, found by scanning chunks for emitter blocks (stubs/, not the real class). */
package com.endertech.minecraft.mods.adchimneys.world;

import com.endertech.minecraft.mods.adchimneys.AdChimneys;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SmokeLocations {

	protected final LevelAccessor level;
	/** Source position to the outlets it feeds. */
	protected final Map<BlockPos, Set<BlockPos>> smokeSources = new ConcurrentHashMap<>();

	public SmokeLocations(LevelAccessor level) {
		this.level = level;
	}

	public int getSourcesTotal() {
		return smokeSources.size();
	}

	/** Walks every source to find those in the chunk. */
	public Set<BlockPos> getSmokeSourceLocationsIn(ChunkAccess chunk) {
		ChunkPos cp = chunk.m_7697_();
		return smokeSources.keySet().stream().filter(p -> new ChunkPos(p).equals(cp)).collect(Collectors.toSet());
	}

	/** Scans the chunk's blocks, build height -64 to 319, for emitters. */
	public void updateSmokeSourcesIn(ChunkAccess chunk) {
		ChunkPos cp = chunk.m_7697_();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = -64; y < 320; y++) {
					BlockPos pos = new BlockPos(cp.f_45578_ * 16 + x, y, cp.f_45579_ * 16 + z);
					if (AdChimneys.getInstance().emitters.get(chunk.m_8055_(pos)).isPresent()) updateSmokeSourceAt(pos);
				}
			}
		}
	}

	protected void updateSmokeSourceAt(BlockPos pos) {
		if (AdChimneys.getInstance().emitters.get(level.m_8055_(pos)).isPresent()) {
			smokeSources.computeIfAbsent(pos, p -> new HashSet<>());
		} else {
			removeSmokeSource(pos);
		}
	}

	public void removeSmokeSource(BlockPos sourcePos) {
		smokeSources.remove(sourcePos);
	}
}
