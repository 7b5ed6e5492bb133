package dev.ftb.mods.ftbchunks.client.map;

import dev.ftb.mods.ftblibrary.math.XZ;

import net.minecraft.world.level.ChunkPos;

/** Stand-in for FTB Chunks' ChunkUpdateTask: marks a chunk of its region as updated (stubs/, not the real class). */
public class ChunkUpdateTask implements Runnable {
	private final MapDimension dimension;
	private final ChunkPos chunkPos;

	public ChunkUpdateTask(MapDimension dimension, ChunkPos chunkPos) {
		this.dimension = dimension;
		this.chunkPos = chunkPos;
	}

	@Override
	public void run() {
		final MapRegion region = dimension.getRegion(XZ.regionFromChunk(chunkPos.f_45578_, chunkPos.f_45579_));
		region.getMapChunk(new XZ(chunkPos.f_45578_ & 31, chunkPos.f_45579_ & 31)).modified = System.currentTimeMillis();
	}
}
