/**
 * Stand-in for Dynamic Surroundings' AbstractEffectSystem (stubs/, not the real class): an effect per
 * scanned position that is not air; unscanning a position looks it up in the effect map and removes it.
 */
package org.orecruncher.dsurround.effects;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractEffectSystem {
	private final Map<BlockPos, BlockState> effects = new HashMap<>();

	public void blockScan(BlockState state, BlockPos pos) {
		if (state.m_60734_() != Blocks.f_50016_) {
			effects.put(pos, state);
		}
	}

	public void blockUnscan(BlockState state, BlockPos pos) {
		effects.remove(pos);
	}

	public boolean hasEffect(BlockPos pos) {
		return effects.containsKey(pos);
	}
}
