package com.beldelia.genmtfixes.mixin.snowrealmagic;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces SnowRealMagic's blocking block-entity lookup with a non-blocking one.
 *
 * SnowCoveredBlockEntity.updateOptions calls Level.getBlockEntity(pos), which may load the
 * target chunk. When enabled, the call is replaced with a getChunk lookup at full status with
 * the load argument set to {@code false}; if the chunk is not available, null is returned
 * instead of a block entity.
 */
@Mixin(targets = "snownee.snow.block.entity.SnowCoveredBlockEntity", remap = false)
public abstract class SnowCoveredBlockEntityMixin {

	@Redirect(
		method = "updateOptions",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;getBlockEntity(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/entity/BlockEntity;"),
		remap = true,
		require = 1
	)
	private static BlockEntity genmtfixes$nonBlockingGetBlockEntity(Level level, BlockPos pos) {
		// When disabled, the call goes straight to the level's own lookup, which may load the
		// chunk.
		if (!GenMtFixesConfig.snowRealMagicEnabled()) return level.m_7702_(pos);
		// Block coordinates shift right by 4 to give chunk coordinates: x = -17 gives -2, and x =
		// 31 gives 1. The false argument asks for no loading.
		ChunkAccess chunk = level.m_6522_(pos.m_123341_() >> 4, pos.m_123343_() >> 4, ChunkStatus.f_62326_, false);
		// An unavailable chunk yields null, the same value returned when no block entity exists.
		return chunk == null ? null : chunk.m_7702_(pos);
	}
}
