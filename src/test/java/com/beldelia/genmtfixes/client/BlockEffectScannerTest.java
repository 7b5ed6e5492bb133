/*
 * Tests Dynamic Surroundings' block effect scanner with radius 1. Moving the centre one block
 * removes the positions that leave the cube from the effect map. With the skip switch on, each of
 * those positions is unscanned with air instead of its real state. The anonymous system records
 * every state passed to blockUnscan. Host.tickClient is called around each switch change, because
 * the switches only take a new config value at the end of a client tick.
 */
package com.beldelia.genmtfixes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.orecruncher.dsurround.effects.AbstractEffectSystem;
import org.orecruncher.dsurround.effects.BlockEffectScanner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import standin.host.Host;

/** Positions leaving Dynamic Surroundings' scan cube are unscanned with air and still leave the effect map. */
class BlockEffectScannerTest {

	@Test
	void positionsLeavingTheCubeAreUnscannedWithAir() {
		Host.tickClient();
		Level level = new Level(Level.f_46428_, true);
		BlockState stone = new Block(BlockBehaviour.Properties.of()).m_49966_();
		BlockPos west = new BlockPos(-1, 0, 0);
		BlockPos origin = new BlockPos(0, 0, 0);
		level.setBlockAndUpdate(west, stone);
		level.setBlockAndUpdate(origin, stone);
		List<BlockState> unscanned = new ArrayList<>();
		AbstractEffectSystem system = new AbstractEffectSystem() {
			@Override
			public void blockUnscan(BlockState state, BlockPos pos) {
				unscanned.add(state);
				super.blockUnscan(state, pos);
			}
		};
		// A radius of 1 gives a 3x3x3 cube around the centre.
		BlockEffectScanner scanner = new BlockEffectScanner(level, 1, List.of(system));
		scanner.update(origin);
		assertTrue(system.hasEffect(west) && system.hasEffect(origin));

		// Moving from x=0 to x=1 drops the x=-1 plane of 3x3 = 9 positions, hence 9 unscans.
		scanner.update(new BlockPos(1, 0, 0));
		assertFalse(system.hasEffect(west));
		assertEquals(9, unscanned.size());
		assertTrue(unscanned.stream().allMatch(s -> s.m_60734_() == Blocks.f_50016_));

		unscanned.clear();
		Host.setConfig("dsurround.skipUnusedUnscanBlockState", false);
		try {
			Host.tickClient();
			// Moving on to x=2 drops the origin's plane. With the switch off, real states are
			// passed, so stone shows up.
			scanner.update(new BlockPos(2, 0, 0));
			assertFalse(system.hasEffect(origin));
			assertTrue(unscanned.contains(stone));
		} finally {
			Host.setConfig("dsurround.skipUnusedUnscanBlockState", true);
			// Publishes the restored default, so later tests see the switch on.
			Host.tickClient();
		}
	}
}
