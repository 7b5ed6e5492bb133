package com.beldelia.genmtfixes.mixin.doesittick;

import com.beldelia.genmtfixes.doesittick.ChunkActivityCache;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import toni.doesittick.DoesItTick;

/**
 * Reroutes Does It Tick's chunk-activity lookup in {@code isTickable} to {@link ChunkActivityCache}.
 *
 * <p>{@code require = 1} makes the mixin fail loudly if the injection never lands.
 */
@Mixin(value = DoesItTick.class, remap = false)
public abstract class MixinDoesItTick {

    /**
     * Only the getTotalTimeInChunk call inside isTickable is replaced. The level and chunk
     * position pass through unchanged, so the cache is asked with exactly the arguments the
     * tracker would have received.
     */
    @Redirect(
        method = "isTickable",
        at = @At(
            value = "INVOKE",
            target = "Ltoni/chunkactivitytracker/ChunkActivityTracker;getTotalTimeInChunk(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/level/ChunkPos;)J"
        ),
        require = 1
    )
    private static long genmtfixes$cachedChunkActivity(Level level, ChunkPos pos) {
        return ChunkActivityCache.getTotalTimeInChunk(level, pos);
    }
}
