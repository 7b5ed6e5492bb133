/**
 * Stand-in for Serene Seasons' SeasonHooks (stubs/, not the mod's class): a biome's temperature is its base
 * temperature, plus the season's biome temperature adjustment when that base is at most 0.8.
 */
package sereneseasons.season;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

public final class SeasonHooks {
	/** The current season's biome_temp_adjustment (-0.8 in winter). */
	public static float biomeTempAdjustment;

	private SeasonHooks() {
	}

	public static float getBiomeTemperature(Level level, Holder<Biome> biome, BlockPos pos) {
		return seasonal(biome.value().getBaseTemperature());
	}

	public static float getBiomeTemperature(LevelReader level, Holder<Biome> biome, BlockPos pos) {
		return seasonal(biome.value().getBaseTemperature());
	}

	private static float seasonal(float base) {
		return base <= 0.8F ? base + biomeTempAdjustment : base;
	}
}
