package com.beldelia.genmtfixes.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.level.BlockEvent;

import standin.host.Host;

/** Underwater placement: a player's place event that would leave an air pocket under water is refused. */
class UnderwaterPlacementTest {

	private static final BlockPos POS = new BlockPos(0, 60, 0);
	private static BlockState water;
	private static Block post;
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeAll
	static void boot() {
		Host.boot();
		water = new LiquidBlock(Fluids.f_76193_, Properties.of().noCollission()).m_49966_();
		post = new Block(Properties.of().noCollission());
	}

	@BeforeEach
	void world() {
		level = new ServerLevel(Host.server(), Level.f_46428_);
		player = new ServerPlayer(level);
	}

	@Test
	void refusesPlacementUnderWaterAndResyncsThePlayer() throws Exception {
		level.setBlockAndUpdate(POS, water);
		level.setBlockAndUpdate(POS.m_7494_(), water);
		assertTrue(place(post.m_49966_(), POS));
		assertEquals(List.of(POS), resent());
		assertEquals(1, player.f_36096_.getFullSyncCount());
		assertEquals("message.genmtfixes.no_underwater_placement", player.getMessages().get(0).getString());
		try (InputStream lang = getClass().getResourceAsStream("/assets/genmtfixes/lang/en_us.json")) {
			assertTrue(new String(lang.readAllBytes(), StandardCharsets.UTF_8).contains("\"message.genmtfixes.no_underwater_placement\""));
		}

		BlockPos waterline = new BlockPos(5, 60, 5);
		level.setBlockAndUpdate(waterline, water);
		assertFalse(place(post.m_49966_(), waterline));
	}

	@Test
	void multiPlaceIsRefusedAsAWholeAndEveryPositionResent() {
		BlockPos dry = POS.m_7494_().m_7494_();
		level.setBlockAndUpdate(POS, water);
		level.setBlockAndUpdate(POS.m_7494_(), water);
		assertTrue(place(post.m_49966_(), dry, POS));
		assertEquals(List.of(dry, POS), resent());
	}

	@Test
	void waterAboveAlwaysCountsBesideAndEyesOnlyWhenSwitchedOn() {
		Object adjacent = Host.setConfig("underwater_placement.denyWhenWaterAdjacent", false);
		Object submerged = Host.setConfig("underwater_placement.denyWhenPlacerSubmerged", false);
		try {
			level.setBlockAndUpdate(POS, water);
			level.setBlockAndUpdate(POS.m_7494_(), water);
			assertTrue(place(post.m_49966_(), POS));

			BlockPos beside = new BlockPos(10, 60, 0);
			level.setBlockAndUpdate(beside, water);
			level.setBlockAndUpdate(new BlockPos(11, 60, 0), water);
			assertFalse(place(post.m_49966_(), beside));
			Host.setConfig("underwater_placement.denyWhenWaterAdjacent", true);
			level.setBlockAndUpdate(beside, water);
			assertTrue(place(post.m_49966_(), beside));

			BlockPos alone = new BlockPos(20, 60, 0);
			level.setBlockAndUpdate(alone, water);
			player.setPos(30, 60, 0);
			level.setBlockAndUpdate(new BlockPos(30, 61, 0), water);
			assertFalse(place(post.m_49966_(), alone));
			Host.setConfig("underwater_placement.denyWhenPlacerSubmerged", true);
			level.setBlockAndUpdate(alone, water);
			assertTrue(place(post.m_49966_(), alone));
		} finally {
			Host.setConfig("underwater_placement.denyWhenWaterAdjacent", adjacent);
			Host.setConfig("underwater_placement.denyWhenPlacerSubmerged", submerged);
		}
	}

	@Test
	void creativeFullCubesTaggedBlocksAndWaterPass() {
		Block cube = new Block(Properties.of());
		Block tagged = new Block(Properties.of().noCollission());
		tagged.tags.add(UnderwaterPlacement.ALLOW_UNDERWATER);
		level.setBlockAndUpdate(POS.m_7494_(), water);
		for (BlockState placed : List.of(cube.m_49966_(), tagged.m_49966_(), water)) {
			level.setBlockAndUpdate(POS, water);
			assertFalse(place(placed, POS), placed.toString());
		}
		player.setCreative(true);
		level.setBlockAndUpdate(POS, water);
		assertFalse(place(post.m_49966_(), POS));
		player.setCreative(false);

		Object exempt = Host.setConfig("underwater_placement.exemptFullCubes", false);
		try {
			level.setBlockAndUpdate(POS, water);
			assertTrue(place(cube.m_49966_(), POS));
		} finally {
			Host.setConfig("underwater_placement.exemptFullCubes", exempt);
		}
	}

	/** As the game does: the replaced states are captured, the block set, then the place event fired. */
	private boolean place(BlockState state, BlockPos... positions) {
		List<BlockSnapshot> snapshots = new ArrayList<>();
		for (BlockPos pos : positions) {
			snapshots.add(BlockSnapshot.create(level.m_46472_(), level, pos));
			level.setBlockAndUpdate(pos, state);
		}
		BlockState against = Blocks.f_50016_.m_49966_();
		return Host.post(positions.length == 1 ? new BlockEvent.EntityPlaceEvent(snapshots.get(0), against, player)
				: new BlockEvent.EntityMultiPlaceEvent(snapshots, against, player));
	}

	private List<BlockPos> resent() {
		return player.f_8906_.getSent().stream().map(p -> ((ClientboundBlockUpdatePacket) p).getPos()).toList();
	}
}
