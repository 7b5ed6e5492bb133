package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.maploading.StripedMapExecutor;

import dev.ftb.mods.ftbchunks.client.map.ChunkUpdateTask;

import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Exposes {@link ChunkUpdateTask}'s private {@code chunkPos} through
 * {@link StripedMapExecutor.ChunkUpdateTaskAccess}, so {@link StripedMapExecutor}
 * can pick a lane from a stable property of the task.
 */
@Mixin(value = ChunkUpdateTask.class, remap = false)
public abstract class MixinChunkUpdateTask implements StripedMapExecutor.ChunkUpdateTaskAccess {

    /**
     * A shadow binds to the target's own field, so its name and type must match ChunkUpdateTask
     * exactly.
     */
    @Shadow @Final private ChunkPos chunkPos;

    @Override
    public ChunkPos genmtfixes$chunkPos() {
        // The field is final, so the same task always reports the same position and lands in the
        // same lane.
        return chunkPos;
    }
}
