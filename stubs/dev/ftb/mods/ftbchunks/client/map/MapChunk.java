package dev.ftb.mods.ftbchunks.client.map;

import dev.ftb.mods.ftblibrary.math.XZ;

/** Stand-in for FTB Chunks' MapChunk: one chunk of a region and when it was last updated (stubs/, not the real class). */
public class MapChunk {
	public final MapRegion region;
	public final XZ pos;
	public volatile long modified;

	public MapChunk(MapRegion region, XZ pos) {
		this.region = region;
		this.pos = pos;
	}
}
