/*
 * Checks Serene Seasons' biome temperature under a winter shift of -0.8, set before all tests and
 * cleared after. Both getBiomeTemperature overloads, taking a Level or a LevelReader, must give
 * the same results. In the overworld within z ±4500, at or below y 160, plains rises to 0.15.
 * Above y 160 in the band, jungle reads 0.0. Outside the band, plains reads 0.0 and jungle keeps
 * 0.95. A config change to the band takes effect at once and reverts once restored.
 */
package com.beldelia.genmtfixes.weather;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import sereneseasons.season.SeasonHooks;
import standin.host.Host;

/** Serene Seasons' winter temperatures within the tropical band (defaults: equatorZ 0, band 4500, snow line 160). */
class LatitudeWeatherTest {

	/**
	 * Holder.direct wraps each biome without a registry; only the base temperature differs between
	 * plains and jungle.
	 */
	private static final Holder<Biome> PLAINS = Holder.direct(new Biome(0.8F));
	private static final Holder<Biome> JUNGLE = Holder.direct(new Biome(0.95F));
	private static Level overworld;

	@BeforeAll
	static void winter() {
		overworld = Host.server().getLevel(Level.f_46428_);
		SeasonHooks.biomeTempAdjustment = -0.8F;
	}

	@AfterAll
	static void noSeason() {
		SeasonHooks.biomeTempAdjustment = 0F;
	}

	private static float at(Level level, Holder<Biome> biome, int y, int z) {
		return SeasonHooks.getBiomeTemperature(level, biome, new BlockPos(0, y, z));
	}

	private static float readerAt(LevelReader level, Holder<Biome> biome, int y, int z) {
		return SeasonHooks.getBiomeTemperature(level, biome, new BlockPos(0, y, z));
	}

	@Test
	void bothOverloadsRaiseLowAndCapHighInTheBandAndFollowReloads() {
		// Plains at z 1000 lies inside the band and reads 0.15, not the 0.0 it shows outside the
		// band at z 4501.
		assertEquals(0.15F, at(overworld, PLAINS, 64, 1000));
		assertEquals(0.15F, readerAt(overworld, PLAINS, 64, 1000));
		assertEquals(0.0F, at(overworld, JUNGLE, 200, 1000));
		assertEquals(0.0F, readerAt(overworld, JUNGLE, 200, 1000));

		// A tropical latitude of 0 leaves no band, so even z 0 reads 0.0. After restoring, the
		// same call reads 0.15 again without a reload.
		Object previous = Host.setConfig("latitude_weather.tropicalLatitude", 0);
		try {
			assertEquals(0.0F, at(overworld, PLAINS, 64, 0));
		} finally {
			Host.setConfig("latitude_weather.tropicalLatitude", previous);
		}
		assertEquals(0.15F, at(overworld, PLAINS, 64, 0));
	}

	@Test
	void bandEdgesAreInclusiveTheSnowLineIsLowAndOtherDimensionsKeepTheirs() {
		// Both edges, ±4500, count as inside; 4501 does not.
		assertEquals(0.15F, at(overworld, PLAINS, 64, 4500));
		assertEquals(0.15F, at(overworld, PLAINS, 64, -4500));
		assertEquals(0.0F, at(overworld, PLAINS, 64, 4501));
		// y 160 is still at or below the snow line, but jungle at y 161 reads 0.0. Outside the
		// band at y 161, jungle keeps 0.95.
		assertEquals(0.15F, at(overworld, PLAINS, 160, 0));
		assertEquals(0.0F, at(overworld, JUNGLE, 161, 0));
		assertEquals(0.95F, at(overworld, JUNGLE, 161, 4501));
		// A level in another dimension gets no raise even at z 0.
		assertEquals(0.0F, at(new Level(Level.f_46429_, false), PLAINS, 64, 0));
		assertEquals(0.95F, at(overworld, JUNGLE, 64, 0));
	}
}
