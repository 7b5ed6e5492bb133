package com.beldelia.genmtfixes.sophstorage;

import static com.beldelia.genmtfixes.inventory.Backpacks.BACKPACK;
import static com.beldelia.genmtfixes.inventory.Backpacks.contents;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.beldelia.genmtfixes.inventory.ConcatItemHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity;

import standin.host.Host;

/** Limited barrel deposit and take, and shift-click out of a storage menu, with carried backpacks. */
class SophisticatedStorageTest {

	private static final Item STONE = new Item(new Item.Properties());
	private static final Item DIRT = new Item(new Item.Properties());

	@BeforeAll
	static void boot() {
		Host.boot();
		// ModPresence caches its first answer; the aircraft tests need it loaded.
		Host.setModLoaded("immersive_aircraft", true);
	}

	@Test
	void barrelDepositAlsoDrainsMatchingItemsFromACarriedBackpack() {
		ServerPlayer player = player();
		player.m_150109_().f_35974_.set(0, new ItemStack(BACKPACK));
		player.m_150109_().f_35974_.set(5, new ItemStack(DIRT, 20));
		ItemStackHandler backpack = contents(player, 0);
		backpack.setStackInSlot(2, new ItemStack(DIRT, 30));
		backpack.setStackInSlot(3, new ItemStack(STONE, 5));
		LimitedBarrelBlockEntity barrel = barrel(DIRT, 1);

		barrel.depositFromAllOfPlayersInventory(player, 0);
		assertEquals(51, barrel.getInventory().getStackInSlot(0).m_41613_());
		assertTrue(player.m_150109_().f_35974_.get(5).m_41619_());
		assertTrue(backpack.getStackInSlot(2).m_41619_());
		assertEquals(5, backpack.getStackInSlot(3).m_41613_());
	}

	@Test
	void barrelTakeThatDoesNotFitGoesIntoACarriedBackpack() {
		ServerPlayer player = fullPlayer();
		player.m_150109_().f_35974_.set(5, new ItemStack(DIRT, 60));
		int dropped = player.m_9236_().getAddedEntities().size();

		barrel(DIRT, 40).tryToTakeItem(player, 0, true);
		assertEquals(64, player.m_150109_().f_35974_.get(5).m_41613_());
		assertEquals(36, contents(player, 0).getStackInSlot(0).m_41613_());
		assertEquals(dropped, player.m_9236_().getAddedEntities().size());
	}

	@Test
	void storageShiftClickOverflowsIntoAnotherCarriedBackpackNeverItsOwn() {
		ServerPlayer player = fullPlayer();
		player.m_150109_().f_35974_.set(1, new ItemStack(BACKPACK));
		ItemStackHandler own = contents(player, 0);
		StorageContainerMenuBase menu = new StorageContainerMenuBase(0, player, () -> own);
		menu.m_38853_(0).m_5852_(new ItemStack(DIRT, 10));

		assertEquals(10, menu.m_7648_(player, 0).m_41613_());
		assertTrue(own.getStackInSlot(0).m_41619_());
		assertEquals(10, contents(player, 1).getStackInSlot(0).m_41613_());
	}

	@Test
	void concatenatedHandlerRoutesSlotsAcrossPartsAndRefusesOthers() {
		ItemStackHandler first = new ItemStackHandler(2);
		ItemStackHandler last = new ItemStackHandler(3);
		ConcatItemHandler all = new ConcatItemHandler(List.of(first, new ItemStackHandler(0), last));
		assertEquals(5, all.getSlots());
		all.insertItem(1, new ItemStack(DIRT, 4), false);
		all.insertItem(2, new ItemStack(DIRT, 7), false);
		assertEquals(4, first.getStackInSlot(1).m_41613_());
		assertEquals(7, last.getStackInSlot(0).m_41613_());
		assertSame(last.getStackInSlot(0), all.getStackInSlot(2));

		ItemStack stack = new ItemStack(DIRT, 3);
		for (int slot : new int[] {-1, 5}) {
			assertSame(stack, all.insertItem(slot, stack, false));
			assertTrue(all.getStackInSlot(slot).m_41619_() && all.extractItem(slot, 1, false).m_41619_());
			assertFalse(all.isItemValid(slot, stack));
			assertEquals(0, all.getSlotLimit(slot));
		}
	}

	@Test
	void nothingMovesIntoBackpacksWithTheSwitchesOff() {
		Object deposit = Host.setConfig("sophisticated_storage.limitedBarrelDepositFromContainers", false);
		Object take = Host.setConfig("sophisticated_storage.limitedBarrelTakeIntoContainers", false);
		Object quickMove = Host.setConfig("sophisticated_storage.storageQuickMoveIntoCarriedContainers", false);
		try {
			ServerPlayer player = player();
			player.m_150109_().f_35974_.set(0, new ItemStack(BACKPACK));
			contents(player, 0).setStackInSlot(2, new ItemStack(DIRT, 30));
			LimitedBarrelBlockEntity barrel = barrel(DIRT, 1);
			barrel.depositFromAllOfPlayersInventory(player, 0);
			assertEquals(1, barrel.getInventory().getStackInSlot(0).m_41613_());
			assertEquals(30, contents(player, 0).getStackInSlot(2).m_41613_());

			// A full inventory: what is taken is dropped at the player.
			player = fullPlayer();
			List<?> entities = player.m_9236_().getAddedEntities();
			barrel(DIRT, 40).tryToTakeItem(player, 0, true);
			assertEquals(40, ((ItemEntity) entities.get(entities.size() - 1)).getItem().m_41613_());
			assertTrue(contents(player, 0).getStackInSlot(0).m_41619_());

			player.m_150109_().f_35974_.set(1, new ItemStack(BACKPACK));
			ItemStackHandler own = contents(player, 0);
			StorageContainerMenuBase menu = new StorageContainerMenuBase(0, player, () -> own);
			menu.m_38853_(0).m_5852_(new ItemStack(DIRT, 10));
			assertTrue(menu.m_7648_(player, 0).m_41619_());
			assertEquals(10, own.getStackInSlot(0).m_41613_());
			assertTrue(contents(player, 1).getStackInSlot(0).m_41619_());
		} finally {
			Host.setConfig("sophisticated_storage.limitedBarrelDepositFromContainers", deposit);
			Host.setConfig("sophisticated_storage.limitedBarrelTakeIntoContainers", take);
			Host.setConfig("sophisticated_storage.storageQuickMoveIntoCarriedContainers", quickMove);
		}
	}

	private static LimitedBarrelBlockEntity barrel(Item item, int count) {
		LimitedBarrelBlockEntity barrel = new LimitedBarrelBlockEntity(new BlockPos(0, 64, 0), null);
		barrel.getInventory().setStackInSlot(0, new ItemStack(item, count));
		return barrel;
	}

	private static ServerPlayer player() {
		return new ServerPlayer(Host.server().getLevel(Level.f_46428_));
	}

	/** An empty backpack in inventory slot 0, full stacks of stone in the other 35. */
	private static ServerPlayer fullPlayer() {
		ServerPlayer player = player();
		List<ItemStack> items = player.m_150109_().f_35974_;
		items.set(0, new ItemStack(BACKPACK));
		for (int i = 1; i < items.size(); i++) items.set(i, new ItemStack(STONE, 64));
		return player;
	}
}
