package com.beldelia.genmtfixes.weather;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Adjusts overworld temperatures inside a band of latitude around one
 * configurable z-coordinate, split by a snow-line altitude.
 *
 * <ul>
 *   <li>Within ±tropicalLatitude blocks of <b>equatorZ</b>, positions at or
 *       below <b>snowLineY</b> are never colder than the tropical floor.</li>
 *   <li>Within the band, positions above <b>snowLineY</b> are never warmer
 *       than the peak temperature.</li>
 *   <li>Outside the band, the temperature is left unchanged.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class LatitudeWeather {

    private LatitudeWeather() {}

    /** Result of one resolved config snapshot. */
    private record Rules(boolean enabled, int equatorZ, int tropicalLatitude,
                         int snowLineY, float tropicalFloor, float peakTemperature) {}

    /** Used before the config is loaded or when it cannot be read. */
    private static final Rules DISABLED = new Rules(false, 0, 0, 0, 0f, 0f);

    /** Re-read on every config load/reload. */
    private static volatile Rules rules = DISABLED;

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
        refresh();
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        refresh();
    }

    private static void refresh() {
        try {
            // The whole snapshot is built first and published in one write, so readers see either
            // the old or the new rules.
            rules = new Rules(
                    GenMtFixesConfig.latitudeWeatherEnabled(),
                    GenMtFixesConfig.latitudeWeatherEquatorZ(),
                    GenMtFixesConfig.latitudeWeatherTropicalLatitude(),
                    GenMtFixesConfig.latitudeWeatherSnowLineY(),
                    (float) GenMtFixesConfig.latitudeWeatherTropicalFloor(),
                    (float) GenMtFixesConfig.latitudeWeatherPeakTemperature());
        } catch (IllegalStateException notLoadedYet) {
            // Config not available yet: revert to the disabled state.
            rules = DISABLED;
        }
    }

    /**
     * Adjusts a temperature at the given position. Returns the input
     * unchanged when latitude weather is disabled, the position is outside
     * the band, or the level is not the overworld.
     *
     * @param level   the level the query fires against.
     * @param position block position whose temperature is being read.
     * @param vanillaTemperature the baseline temperature.
     * @return the temperature to use downstream.
     */
    public static float adjust(LevelReader level, BlockPos position, float vanillaTemperature) {
        // The volatile field is read once, so a reload mid-call cannot mix fields from two
        // snapshots.
        Rules r = rules;
        // A band width of zero or less disables the adjustment, even at exactly equatorZ.
        if (!r.enabled || r.tropicalLatitude <= 0) {
            return vanillaTemperature;
        }

        int distanceFromEquator = Math.abs(position.m_123343_() - r.equatorZ);
        // The bound is inclusive: with equatorZ 0 and tropicalLatitude 500, both 500 and -500 are
        // inside.
        if (distanceFromEquator > r.tropicalLatitude) {
            // Outside the band: leave vanilla alone.
            return vanillaTemperature;
        }

        // Only kick in for the overworld.
        if (!isOverworld(level)) {
            // The dimension check runs after the integer tests, so out-of-band positions skip the
            // type checks.
            return vanillaTemperature;
        }

        // The snow line belongs to the lower zone: with snowLineY 100, y 100 gets the floor and y
        // 101 gets the cap.
        if (position.m_123342_() <= r.snowLineY) {
            // Below snow line: never colder than the configured tropical floor.
            return Math.max(vanillaTemperature, r.tropicalFloor);
        }

        // Above snow line: never warmer than the configured peak temperature.
        return Math.min(vanillaTemperature, r.peakTemperature);
    }

    /**
     * Detects the overworld by comparing the level's dimension key, either
     * directly or through a {@link ServerLevelAccessor}.
     */
    private static boolean isOverworld(LevelReader level) {
        if (level instanceof Level l) {
            return Level.f_46428_.equals(l.m_46472_());
        }
        // Readers that are neither type count as not overworld and keep the vanilla temperature.
        if (level instanceof ServerLevelAccessor s) {
            return Level.f_46428_.equals(s.m_6018_().m_46472_());
        }
        return false;
    }
}
