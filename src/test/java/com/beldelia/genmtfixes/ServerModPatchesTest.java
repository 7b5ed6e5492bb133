/*
 * Exercises patched behaviour of several mods in fresh server levels from the booted host: a
 * snow-covered block entity's options lookup, cooking purity on untagged water, the NBT blacklist
 * check, block growths, unregistered Kiwi values and the anthill release. Tests that change shared
 * static lists or config put them back in finally blocks.
 */
package com.beldelia.genmtfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;
import com.ordana.immersive_weathering.data.block_growths.BlockGrowthHandler;
import com.ordana.immersive_weathering.data.block_growths.TickSource;

import elocindev.item_obliterator.forge.utils.Utils;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity.BeeReleaseStatus;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;

import snownee.kiwi.KiwiGO;
import snownee.snow.block.entity.SnowCoveredBlockEntity;
import standin.host.Host;
import thirst.CookingPurity;

/** The mixins on Snow! Real Magic, Thirst, Item Obliterator, Immersive Weathering, Kiwi and Alex's Mobs. */
class ServerModPatchesTest {

	private static final Item BOTTLE = new Item(new Item.Properties());
	private static final BlockState STONE = new Block(BlockBehaviour.Properties.of()).m_49966_();
	private static final BlockState AIR = Blocks.f_50016_.m_49966_();

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	private static ServerLevel level() {
		// Each call makes a new level, so no blocks, chunks or entities carry over between tests.
		return new ServerLevel(Host.server(), Level.f_46429_);
	}

	@Test
	void snowOptionsLookupLoadsNoChunk() {
		ServerLevel level = level();
		// x = -17 and z = 31 lie in chunk (-2, 1): block coordinates shift right by 4, -17 >> 4 =
		// -2 and 31 >> 4 = 1.
		BlockPos pos = new BlockPos(-17, 64, 31);
		SnowCoveredBlockEntity snow = new SnowCoveredBlockEntity(pos, AIR);
		level.setBlockEntity(snow);
		SnowCoveredBlockEntity.updateOptions(level, pos);
		assertFalse(level.hasChunk(-2, 1));
		assertFalse(snow.optionsUpdated);
		// The first update must leave the chunk unloaded and the options unset; only after m_6522_
		// loads the chunk does a second update set them.
		level.m_6522_(-2, 1, ChunkStatus.f_62326_, true);
		SnowCoveredBlockEntity.updateOptions(level, pos);
		assertTrue(snow.optionsUpdated);
	}

	@Test
	void untaggedWaterCooksAtDefaultPurityAndStaysUntagged() {
		CookingPurity.WATER_CONTAINERS.add(BOTTLE);
		AbstractCookingRecipe recipe = new AbstractCookingRecipe(BOTTLE);
		SimpleContainer furnace = new SimpleContainer(1);
		ItemStack water = new ItemStack(BOTTLE);
		// The stack has no tag, yet the recipe matches; the null assert shows the check worked on
		// a tagged copy and left the real stack untagged.
		furnace.m_6836_(0, water);
		assertTrue(recipe.matches(furnace, level()));
		assertNull(water.m_41783_());

		// Once tagged as purified, the water no longer matches the recipe.
		water.m_41784_().m_128365_("Purity", StringTag.valueOf("purified"));
		assertFalse(recipe.matches(furnace, level()));

		furnace.m_6836_(0, new ItemStack(BOTTLE));
		// With thirst.enabled off, the untagged stack reaches the handler as it is, and the match
		// throws NullPointerException.
		Object previous = Host.setConfig("thirst.enabled", false);
		try {
			assertThrows(NullPointerException.class, () -> recipe.matches(furnace, level()));
		} finally {
			Host.setConfig("thirst.enabled", previous);
		}
	}

	/** A tag that counts how often it is rendered. */
	private static final class Rendered implements Tag {
		int count;

		@Override
		public byte getId() {
			return 99;
		}

		@Override
		public Tag copy() {
			return this;
		}

		@Override
		public String toString() {
			count++;
			return "x";
		}
	}

	@Test
	void obliteratorRendersTheTagOncePerCheck() {
		// With three blacklist entries, the counts below expect the tag to be rendered once per
		// isDisabled call, 1 and then 2, not once per entry.
		Utils.blacklisted_nbt.addAll(List.of("zzz", "yyy", "banned"));
		try {
			ItemStack stack = new ItemStack(BOTTLE);
			Rendered rendered = new Rendered();
			stack.m_41784_().m_128365_("k", rendered);
			assertFalse(Utils.isDisabled(stack));
			assertEquals(1, rendered.count);
			stack.m_41784_().m_128365_("banned", StringTag.valueOf("1"));
			assertTrue(Utils.isDisabled(stack));
			assertEquals(2, rendered.count);
		} finally {
			Utils.blacklisted_nbt.clear();
		}
	}

	@Test
	void weatheringSkipsBlocksWithoutGrowths() {
		ServerLevel level = level();
		BlockPos pos = new BlockPos(0, 64, 0);
		List<BlockPos> grown = new ArrayList<>();
		// A block with no growth registered must not raise biomeSuppliersBuilt; the two ticks
		// below that do find a growth raise it by 2.
		int built = BlockGrowthHandler.biomeSuppliersBuilt;
		try {
			BlockGrowthHandler.tickBlock(TickSource.BLOCK_TICK, STONE, level, pos);
			assertEquals(built, BlockGrowthHandler.biomeSuppliersBuilt);
			BlockGrowthHandler.addGrowth(TickSource.BLOCK_TICK, STONE.m_60734_(), (p, s, l, biome) -> grown.add(p));
			BlockGrowthHandler.tickBlock(TickSource.BLOCK_TICK, STONE, level, pos);
			assertEquals(1, grown.size());
			BlockGrowthHandler.clearGrowths();
			// A growth added for a null block matches AIR here, which has no growth of its own.
			BlockGrowthHandler.addGrowth(TickSource.BLOCK_TICK, null, (p, s, l, biome) -> grown.add(p));
			BlockGrowthHandler.tickBlock(TickSource.BLOCK_TICK, AIR, level, pos);
			assertEquals(2, grown.size());
			assertEquals(built + 2, BlockGrowthHandler.biomeSuppliersBuilt);
		} finally {
			BlockGrowthHandler.clearGrowths();
		}
	}

	@Test
	void kiwiUnregisteredValueMatchesNothing() {
		// A KiwiGO holding null matches no stack; one holding the item matches its stack.
		assertFalse(new KiwiGO<Item>(null).is(new ItemStack(BOTTLE)));
		assertTrue(new KiwiGO<>(BOTTLE).is(new ItemStack(BOTTLE)));
	}

	@Test
	void anthillBacksOffAfterAFailedRelease() {
		ServerLevel level = level();
		BlockPos pos = new BlockPos(0, 64, 0);
		TileEntityLeafcutterAnthill hill = new TileEntityLeafcutterAnthill(pos, AIR);
		level.setBlockEntity(hill);
		level.setBlockAndUpdate(pos.m_7494_(), STONE);
		hill.ants.add(new TileEntityLeafcutterAnthill.Ant());
		level.setGameTime(1000);
		hill.tickAnts();
		// The block above is cleared, but at 1099, 99 ticks after the failed release at 1000, the
		// ant stays inside; an emergency release still frees it.
		level.setBlockAndUpdate(pos.m_7494_(), AIR);
		level.setGameTime(1099);
		hill.tickAnts();
		assertEquals(1, hill.ants.size());
		assertEquals(1, hill.releaseAnts(BeeReleaseStatus.EMERGENCY).size());

		hill.ants.add(new TileEntityLeafcutterAnthill.Ant());
		// At 1100, 100 ticks after the failure, the normal tick releases the new ant; the two
		// entities are that ant and the one from the emergency release.
		level.setGameTime(1100);
		hill.tickAnts();
		assertTrue(hill.ants.isEmpty());
		assertEquals(2, level.getAddedEntities().size());
	}
}
