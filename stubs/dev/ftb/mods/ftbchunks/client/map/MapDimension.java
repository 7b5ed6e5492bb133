package dev.ftb.mods.ftbchunks.client.map;

import dev.ftb.mods.ftblibrary.math.XZ;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for FTB Chunks' MapDimension: its data directory, its manager and its regions (stubs/, not the real class). */
public class MapDimension {
	public final Path directory;
	private final MapManager manager;
	private final Map<XZ, MapRegion> regions = new ConcurrentHashMap<>();

	public MapDimension(MapManager manager, Path directory) {
		this.manager = manager;
		this.directory = directory;
	}

	public MapManager getManager() {
		return manager;
	}

	public MapRegion getRegion(XZ pos) {
		return regions.computeIfAbsent(pos, p -> new MapRegion(this, p));
	}
}
