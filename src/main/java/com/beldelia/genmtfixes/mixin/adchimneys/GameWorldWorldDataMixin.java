/*
 * Swaps the world data's freshly loaded chunk deque for a ConcurrentChunkSetDeque after each
 * constructor completes, but only while the adchimneys setting is on. Chunks already queued are
 * copied over first, so the swap drops none of them.
 */
package com.beldelia.genmtfixes.mixin.adchimneys;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.adchimneys.ConcurrentChunkSetDeque;

import java.util.Deque;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces {@code GameWorld.WorldData.freshlyLoadedChunks} with a
 * {@link ConcurrentChunkSetDeque} once the constructor has finished,
 * carrying over any chunks already queued in the original deque.
 */
@Mixin(targets = "com.endertech.minecraft.forge.world.GameWorld$WorldData", remap = false)
public abstract class GameWorldWorldDataMixin {

    /**
     * Mutable lets this injected code reassign the field even though the target declares it final.
     */
    @Shadow @Final @Mutable protected Deque<LevelChunk> freshlyLoadedChunks;

    @Inject(method = "<init>", at = @At("TAIL"), require = 1)
    private void genmtfixes$swapFreshChunkDeque(LevelAccessor level, CallbackInfo ci) {
        if (!GenMtFixesConfig.adchimneysEnabled()) return;

        ConcurrentChunkSetDeque replacement = new ConcurrentChunkSetDeque();
        // Guards against a field the constructor left null; in that case the replacement simply
        // starts empty.
        if (freshlyLoadedChunks != null && !freshlyLoadedChunks.isEmpty()) {
            replacement.addAll(freshlyLoadedChunks);
        }
        freshlyLoadedChunks = replacement;
    }
}
