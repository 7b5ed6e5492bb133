/*
 * Checks, at most once per field, whether the curios and immersive_aircraft mods are loaded, and
 * caches each answer in a nullable field.
 */
package com.beldelia.genmtfixes;

import net.minecraftforge.fml.ModList;

/**
 * Cached checks for whether optional mods are loaded.
 */
public final class ModPresence {

	private static Boolean curios;
	private static Boolean immersiveAircraft;

	private ModPresence() {
	}

	public static boolean curios() {
		Boolean cached = curios;
		if (cached == null) curios = cached = isLoaded("curios");
		return cached;
	}

	public static boolean immersiveAircraft() {
		Boolean cached = immersiveAircraft;
		if (cached == null) immersiveAircraft = cached = isLoaded("immersive_aircraft");
		return cached;
	}

	private static boolean isLoaded(String modId) {
		ModList modList = ModList.get();
		// Returns false when the mod list does not exist yet, and the caller caches that false as
		// well.
		return modList != null && modList.isLoaded(modId);
	}
}
