/*
 * Adjusts the biome temperature that Serene Seasons returns. Each hook reads the returned float,
 * passes it with the world and position to LatitudeWeather.adjust, and replaces the return value
 * only when the result differs. The two hooks differ only in their first argument type, so a
 * change to one usually belongs in the other.
 */
package com.beldelia.genmtfixes.mixin.sereneseasons;

import com.beldelia.genmtfixes.weather.LatitudeWeather;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sereneseasons.season.SeasonHooks;

/**
 * Layers our {@link LatitudeWeather} adjustment on top of Serene Seasons' own
 * temperature calculation.
 *
 * <p>Both {@code getBiomeTemperature} overloads — taking a {@code Level} or a
 * {@code LevelReader} — are hooked at return.
 */
@Mixin(value = SeasonHooks.class, remap = false)
public abstract class MixinSeasonHooks {

    @Inject(method = "getBiomeTemperature(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/Holder;Lnet/minecraft/core/BlockPos;)F",
            at = @At("RETURN"), cancellable = true, require = 1)
    private static void genmtfixes$latitudeWeatherLevel(Level level, Holder<Biome> biome, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // At RETURN this holds the value the hooked method was about to return.
        float original = cir.getReturnValueF();
        float adjusted = LatitudeWeather.adjust(level, pos, original);
        // This is an exact float comparison, so when adjust hands back its input unchanged, the
        // return value is left untouched.
        if (adjusted != original) cir.setReturnValue(adjusted);
    }

    @Inject(method = "getBiomeTemperature(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/Holder;Lnet/minecraft/core/BlockPos;)F",
            at = @At("RETURN"), cancellable = true, require = 1)
    private static void genmtfixes$latitudeWeatherReader(LevelReader reader, Holder<Biome> biome, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        float original = cir.getReturnValueF();
        // This applies the same adjustment for LevelReader callers, so both overloads report the
        // same temperature for the same position.
        float adjusted = LatitudeWeather.adjust(reader, pos, original);
        if (adjusted != original) cir.setReturnValue(adjusted);
    }
}
