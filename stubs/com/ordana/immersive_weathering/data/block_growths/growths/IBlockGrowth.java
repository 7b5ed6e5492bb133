/** Stand-in for Immersive Weathering's IBlockGrowth: one growth rule run on a ticked block (stubs/, not the real class). */
package com.ordana.immersive_weathering.data.block_growths.growths;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface IBlockGrowth {

	void tryGrowing(BlockPos pos, BlockState state, ServerLevel level, Supplier<?> biome);
}
