/** Stand-in for Advanced Chimneys' WorldData: one per level, holding its SmokeLocations (stubs/, not the real class). */
package com.endertech.minecraft.mods.adchimneys.world;

import com.endertech.minecraft.forge.world.GameWorld;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.level.LevelAccessor;

public class WorldData extends GameWorld.WorldData {

	private static final Map<LevelAccessor, WorldData> DATA = new WeakHashMap<>();

	private final SmokeLocations smokeLocations;

	public WorldData(LevelAccessor level) {
		super(level);
		smokeLocations = new SmokeLocations(level);
	}

	public static synchronized WorldData getData(LevelAccessor level) {
		return DATA.computeIfAbsent(level, WorldData::new);
	}

	public SmokeLocations getSmokeLocations() {
		return smokeLocations;
	}
}
