/*
 * Builds snow and iron golem shapes in a fresh server level with each golem_building switch on and
 * then off. A refused pattern must spawn no entity and leave every block in place, while an
 * allowed one spawns the golem and clears its blocks. build stacks the body and then calls onPlace
 * on the pumpkin, which drives trySpawnGolem's two pattern lookups.
 */
package com.beldelia.genmtfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

import standin.host.Host;

/** Golem building: the golem_building switches refuse the pattern match of a player-built golem. */
class GolemBuildingTest {

	@Test
	void switchesRefuseTheGolemAndKeepTheBlocks() {
		Host.boot();
		ServerLevel level = new ServerLevel(Host.server(), Level.f_46428_);
		CarvedPumpkinBlock pumpkin = new CarvedPumpkinBlock(Properties.of());
		// setConfig returns the value it replaced; the finally block puts both back so later tests
		// see the original switches.
		Object snow = Host.setConfig("golem_building.preventSnowGolems", true);
		Object iron = Host.setConfig("golem_building.preventIronGolems", true);
		try {
			// Each shape sits 8 blocks apart along x, so no pattern lookup finds blocks of a
			// neighbouring build.
			BlockPos snowHead = build(level, pumpkin, new BlockPos(0, 62, 0), Blocks.SNOW_BLOCK, false);
			BlockPos ironHead = build(level, pumpkin, new BlockPos(8, 62, 0), Blocks.IRON_BLOCK, true);
			assertTrue(level.getAddedEntities().isEmpty());
			assertSame(Blocks.SNOW_BLOCK, level.m_8055_(new BlockPos(0, 60, 0)).m_60734_());
			assertSame(pumpkin, level.m_8055_(snowHead).m_60734_());
			assertSame(Blocks.IRON_BLOCK, level.m_8055_(new BlockPos(8, 61, 1)).m_60734_());
			assertSame(pumpkin, level.m_8055_(ironHead).m_60734_());

			// Only the snow switch is off here, so the snow golem at x=16 spawns while the iron
			// shape at x=24 is still refused: one entity, a SnowGolem, and its head position turns
			// to air.
			Host.setConfig("golem_building.preventSnowGolems", false);
			build(level, pumpkin, new BlockPos(16, 62, 0), Blocks.SNOW_BLOCK, false);
			build(level, pumpkin, new BlockPos(24, 62, 0), Blocks.IRON_BLOCK, true);
			assertEquals(1, level.getAddedEntities().size());
			assertInstanceOf(SnowGolem.class, level.getAddedEntities().get(0));
			assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(16, 62, 0)).m_60734_());

			// With both switches off the iron golem at x=32 spawns as the second entity, and its
			// arm block at (32, 61, 1) turns to air.
			Host.setConfig("golem_building.preventIronGolems", false);
			build(level, pumpkin, new BlockPos(32, 62, 0), Blocks.IRON_BLOCK, true);
			assertEquals(2, level.getAddedEntities().size());
			assertInstanceOf(IronGolem.class, level.getAddedEntities().get(1));
			assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(32, 61, 1)).m_60734_());
		} finally {
			Host.setConfig("golem_building.preventSnowGolems", snow);
			Host.setConfig("golem_building.preventIronGolems", iron);
		}
	}

	/** Stacks the body (with arms along z for an iron golem), then places the pumpkin on top as a player does. */
	private static BlockPos build(Level level, CarvedPumpkinBlock pumpkin, BlockPos head, Block body, boolean arms) {
		int x = head.m_123341_();
		int y = head.m_123342_();
		// The body column is always built at z = 0 whatever head's z is, so every head passed in
		// has z = 0.
		level.setBlockAndUpdate(new BlockPos(x, y - 2, 0), body.m_49966_());
		level.setBlockAndUpdate(new BlockPos(x, y - 1, 0), body.m_49966_());
		if (arms) {
			// The arms go at z = -1 and z = 1 beside the upper body block; for a head at y = 62
			// that row is y = 61.
			level.setBlockAndUpdate(new BlockPos(x, y - 1, -1), body.m_49966_());
			level.setBlockAndUpdate(new BlockPos(x, y - 1, 1), body.m_49966_());
		}
		level.setBlockAndUpdate(head, pumpkin.m_49966_());
		// onPlace is called by hand with air as the previous state, as when a player puts the
		// pumpkin into an empty space.
		pumpkin.onPlace(pumpkin.m_49966_(), level, head, Blocks.f_50016_.m_49966_(), false);
		return head;
	}
}
