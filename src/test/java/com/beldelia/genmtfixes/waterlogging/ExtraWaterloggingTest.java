/*
 * Tests extra waterlogging for listed block classes, here banners. A listed block gains the
 * waterlogged property, is dry by default, places waterlogged into water and dry elsewhere, and
 * its registry id is written to a file at common setup. A fence gate placed through its item into
 * water keeps the water and is not refused by the place-event check. A block that declares the
 * property itself, or an unlisted plain block, is not changed. All blocks are built after boot so
 * the class list has already been read.
 */
package com.beldelia.genmtfixes.waterlogging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mcwroofs.kikoz.objects.roofs.RoofGlass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import standin.host.Host;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61362_;

/**
 * Extra waterlogging. The class list is read once, at the first block built in the JVM, after the
 * host has written the config; banners are listed both there and in the built-in fallback, and the
 * blocks here are built after boot.
 */
class ExtraWaterloggingTest {

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	@Test
	void listedBlockGetsWaterloggedPlacesIntoWaterAndIsListedAtSetup() throws Exception {
		// Standing and wall banners come from anonymous subclasses. Only the standing one is
		// registered, as genmtfixes_test:banner, which the setup dump must list.
		Block standing = new AbstractBannerBlock(Properties.of()) {};
		Block wall = new AbstractBannerBlock(Properties.of()) {};
		ForgeRegistries.BLOCKS.register(new ResourceLocation("genmtfixes_test", "banner"), standing);
		// The added property defaults to false and the default fluid state is empty.
		assertFalse(standing.m_49966_().m_61143_(f_61362_));
		assertTrue(standing.m_49966_().m_60819_().m_76178_());

		Level level = new Level(Level.f_46428_, false);
		BlockPos wet = new BlockPos(0, 60, 0);
		level.setBlockAndUpdate(wet, new LiquidBlock(Fluids.f_76193_, Properties.of()).m_49966_());
		StandingAndWallBlockItem item = new StandingAndWallBlockItem(standing, wall, new Item.Properties());
		// Placing at a water-filled position on the UP face chooses the standing block,
		// waterlogged and holding water.
		BlockState placed = item.getPlacementState(new BlockPlaceContext(level, wet, Direction.UP));
		assertSame(standing, placed.m_60734_());
		assertTrue(placed.m_61143_(f_61362_));
		assertSame(Fluids.f_76193_, placed.m_60819_().m_76152_());
		// The position above the water is empty, and the NORTH face picks the wall variant, so it
		// is not waterlogged.
		BlockState dry = item.getPlacementState(new BlockPlaceContext(level, wet.m_7494_(), Direction.NORTH));
		assertSame(wall, dry.m_60734_());
		assertFalse(dry.m_61143_(f_61362_));
		// Checks that RoofGlass has the property (presence only, not its value), unlike the plain
		// Block in the last test.
		assertTrue(new RoofGlass(Properties.of()).m_49966_().m_61138_(f_61362_));

		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		// dumpAffectedBlockIds only queues its work on the setup event. runQueuedWork must run
		// before the file is read, or the file may not be written yet.
		ExtraWaterlogging.dumpAffectedBlockIds(setup);
		setup.runQueuedWork();
		List<String> ids = Files.readAllLines(Host.gameDir().resolve("local/genmtfixes/waterlogged_added_blocks.txt"));
		assertTrue(ids.contains("genmtfixes_test:banner"), ids.toString());
	}

	@Test
	void blockPlacedThroughItsItemIntoWaterKeepsItsWaterAndPassesUnderwaterPlacement() {
		BlockItem gate = new BlockItem(new FenceGateBlock(Properties.of().noCollission()), new Item.Properties());
		ServerLevel level = new ServerLevel(Host.server(), Level.f_46428_);
		BlockPos wet = new BlockPos(0, 60, 0);
		BlockState water = new LiquidBlock(Fluids.f_76193_, Properties.of()).m_49966_();
		level.setBlockAndUpdate(wet, water);
		// Water both at the target and above it.
		level.setBlockAndUpdate(wet.m_7494_(), water);
		BlockState placed = gate.getPlacementState(new BlockPlaceContext(level, wet, Direction.UP));
		assertTrue(placed.m_61143_(f_61362_));

		// The snapshot is taken before the gate replaces the water, so the event sees the water as
		// the replaced block.
		BlockSnapshot replaced = BlockSnapshot.create(level.m_46472_(), level, wet);
		level.setBlockAndUpdate(wet, placed);
		// The post result for placing into water must be false, so the underwater-placement check
		// lets it through.
		assertFalse(Host.post(new BlockEvent.EntityPlaceEvent(replaced, Blocks.f_50016_.m_49966_(), new ServerPlayer(level))));
		// At (5,60,5) nothing was set, so the same item places a dry gate.
		assertFalse(gate.getPlacementState(new BlockPlaceContext(level, new BlockPos(5, 60, 5), Direction.UP)).m_61143_(f_61362_));
	}

	@Test
	void blockWithItsOwnWaterloggedOrUnlistedIsLeftAlone() {
		Block own = new AbstractBannerBlock(Properties.of()) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
				builder.m_61104_(f_61362_);
			}
		};
		// Because the subclass adds the property itself, wasPropertyAdded is false. Its own
		// default value, true here, is kept rather than reset to dry.
		assertFalse(ExtraWaterlogging.wasPropertyAdded(own));
		assertTrue(own.m_49966_().m_61143_(f_61362_));
		assertFalse(new Block(Properties.of()).m_49966_().m_61138_(f_61362_));
	}
}
