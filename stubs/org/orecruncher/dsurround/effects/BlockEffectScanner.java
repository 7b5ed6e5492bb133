/**
 * Stand-in for Dynamic Surroundings' block-effect scanner (stubs/, not the real class): a cube of
 * {@code range} blocks around the player; when the player crosses a block boundary, each position leaving
 * the cube has its block state fetched and passed to every system's blockUnscan, then each position
 * entering it is scanned.
 */
package org.orecruncher.dsurround.effects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEffectScanner {
	private final Level level;
	private final int range;
	private final List<AbstractEffectSystem> systems;
	private BlockPos center;

	public BlockEffectScanner(Level level, int range, List<AbstractEffectSystem> systems) {
		this.level = level;
		this.range = range;
		this.systems = systems;
	}

	public void update(BlockPos playerPos) {
		BlockPos old = center;
		if (playerPos.equals(old)) {
			return;
		}
		center = playerPos;
		if (old != null) {
			for (BlockPos pos : cube(old)) {
				if (!inCube(pos, playerPos)) {
					BlockState state = level.m_8055_(pos);
					for (AbstractEffectSystem system : systems) {
						system.blockUnscan(state, pos);
					}
				}
			}
		}
		for (BlockPos pos : cube(playerPos)) {
			if (old == null || !inCube(pos, old)) {
				BlockState state = level.m_8055_(pos);
				for (AbstractEffectSystem system : systems) {
					system.blockScan(state, pos);
				}
			}
		}
	}

	private List<BlockPos> cube(BlockPos cubeCenter) {
		List<BlockPos> out = new ArrayList<>();
		for (int x = -range; x <= range; x++) {
			for (int y = -range; y <= range; y++) {
				for (int z = -range; z <= range; z++) {
					out.add(new BlockPos(cubeCenter.m_123341_() + x, cubeCenter.m_123342_() + y, cubeCenter.m_123343_() + z));
				}
			}
		}
		return out;
	}

	private boolean inCube(BlockPos pos, BlockPos cubeCenter) {
		return Math.abs(pos.m_123341_() - cubeCenter.m_123341_()) <= range && Math.abs(pos.m_123342_() - cubeCenter.m_123342_()) <= range
				&& Math.abs(pos.m_123343_() - cubeCenter.m_123343_()) <= range;
	}
}
