/*
 * Tests two inventory features on real menus and Host's server ticks. Shift-click overflow sends
 * what a menu cannot fit into a full player inventory into a carried backpack. Hand refill
 * replaces a spent or broken hand stack from the inventory or a backpack. Overflow cases build on
 * fullPlayer, which leaves the backpack in slot 0 as the only room; refill cases join a player
 * through PlayerActions, act, tick the server and log out in finally. count sums one item across a
 * handler's slots.
 */
package com.beldelia.genmtfixes.inventory;

import static com.beldelia.genmtfixes.inventory.Backpacks.BACKPACK;
import static com.beldelia.genmtfixes.inventory.Backpacks.contents;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Function;

import com.blakebr0.extendedcrafting.container.AdvancedTableContainer;
import com.blakebr0.extendedcrafting.container.BasicTableContainer;
import com.blakebr0.extendedcrafting.container.EliteTableContainer;
import com.blakebr0.extendedcrafting.container.UltimateTableContainer;
import com.minecolonies.api.inventory.container.ContainerBuildingInventory;
import com.minecolonies.api.inventory.container.ContainerCitizenInventory;
import com.minecolonies.api.inventory.container.ContainerGrave;
import com.minecolonies.api.inventory.container.ContainerRack;

import fuzs.visualworkbench.world.inventory.ModCraftingMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import standin.host.Host;
import standin.host.PlayerActions;

/** Shift-click overflow into carried containers, and hotbar refill, through the patched menus and the host's events. */
class CarriedContainersTest {

	private static final Item STONE = new Item(new Item.Properties());
	private static final Item DIRT = new Item(new Item.Properties());
	/**
	 * Stacks to 1, so each pickaxe is its own stack.
	 */
	private static final Item PICKAXE = new Item(new Item.Properties().stacksTo(1));
	private static final BlockPos POS = new BlockPos(0, 64, 0);

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	@Test
	void shiftClickOverflowsIntoACarriedBackpackInEveryPatchedMenu() {
		// Thirteen menus, each built with id 0 on the player's inventory.
		List<Function<Inventory, AbstractContainerMenu>> menus = List.of(
				inv -> new HopperMenu(0, inv), inv -> new DispenserMenu(0, inv), inv -> new ShulkerBoxMenu(0, inv),
				inv -> new ChestMenu(0, inv, new SimpleContainer(27), 3),
				inv -> new BasicTableContainer(0, inv), inv -> new AdvancedTableContainer(0, inv),
				inv -> new EliteTableContainer(0, inv), inv -> new UltimateTableContainer(0, inv),
				inv -> new ContainerRack(0, inv), inv -> new ContainerGrave(0, inv),
				inv -> new ContainerBuildingInventory(0, inv), inv -> new ContainerCitizenInventory(0, inv),
				inv -> new ModCraftingMenu(0, inv));
		for (Function<Inventory, AbstractContainerMenu> make : menus) {
			// A fresh full player per menu, so every backpack starts empty and one menu's result
			// cannot leak into the next.
			ServerPlayer player = fullPlayer(server());
			AbstractContainerMenu menu = make.apply(player.m_150109_());
			// Used as each assertion's message to name the menu that failed.
			String name = menu.getClass().getSimpleName();
			menu.m_38853_(1).m_5852_(new ItemStack(DIRT, 10));

			// All 10 are reported moved and the slot empties even with no inventory room, because
			// the backpack took them.
			assertEquals(10, menu.m_7648_(player, 1).m_41613_(), name);
			assertTrue(menu.m_38853_(1).m_7993_().m_41619_(), name);
			assertEquals(10, count(contents(player, 0), DIRT), name);
		}
	}

	@Test
	void onlyWhatTheMenuLeavesOverflowsAndOnlyFromAServerMenusOwnSlotsWhileSwitchedOn() {
		ServerPlayer player = fullPlayer(server());
		player.m_150109_().f_35974_.set(20, new ItemStack(DIRT, 60));
		HopperMenu menu = new HopperMenu(0, player.m_150109_());
		menu.m_38853_(0).m_5852_(new ItemStack(DIRT, 10));
		menu.m_7648_(player, 0);
		// Slot 20's 60 dirt is topped up first, taking 4 to reach 64; only the other 6 overflow.
		assertEquals(64, player.m_150109_().f_35974_.get(20).m_41613_());
		assertEquals(6, count(contents(player, 0), DIRT));

		// From the player's own slot (menu slot 5 is inventory slot 9), with the hopper full.
		player = fullPlayer(server());
		menu = new HopperMenu(0, player.m_150109_());
		for (int i = 0; i < 5; i++) menu.m_38853_(i).m_5852_(new ItemStack(STONE, 64));
		player.m_150109_().f_35974_.set(9, new ItemStack(DIRT, 10));
		// The hopper is full, and overflow takes only from the menu's own slots, so nothing moves
		// and the 10 dirt stay put.
		assertTrue(menu.m_7648_(player, 5).m_41619_());
		assertEquals(10, player.m_150109_().f_35974_.get(9).m_41613_());
		assertEquals(0, count(contents(player, 0), DIRT));

		// A plain Player, not a ServerPlayer, gets no overflow.
		Player client = fullPlayer(new Player(new Level(Level.f_46428_, true)));
		assertFalse(overflows(client));

		Object before = Host.setConfig("containers.quickMoveIntoCarriedContainers", false);
		try {
			assertFalse(overflows(fullPlayer(server())));
		} finally {
			Host.setConfig("containers.quickMoveIntoCarriedContainers", before);
		}
		// Restoring the switch brings overflow back.
		assertTrue(overflows(fullPlayer(server())));
	}

	@Test
	void theContainerHoldingTheStackIsNeverItsTarget() {
		ServerPlayer player = fullPlayer(server());
		// A second backpack, the only place the dirt held inside the first may go.
		player.m_150109_().f_35974_.set(1, new ItemStack(BACKPACK));
		ItemStackHandler holder = (ItemStackHandler) contents(player, 0);
		holder.setStackInSlot(0, new ItemStack(DIRT, 10));
		ItemStack stack = holder.getStackInSlot(0);

		assertTrue(ContainerOverflow.quickMoveWithOverflow(new HopperMenu(0, player.m_150109_()), false, stack, 0, player));
		assertEquals(10, count(contents(player, 1), DIRT));
		// The stack left its holder rather than being moved back into it.
		assertTrue(holder.getStackInSlot(0).m_41619_());
	}

	@Test
	void spentHandIsRefilledFromTheInventory() {
		ServerPlayer player = PlayerActions.join();
		try {
			Inventory inventory = player.m_150109_();
			inventory.f_35974_.set(0, new ItemStack(DIRT, 1));
			inventory.f_35974_.set(20, new ItemStack(DIRT, 30));
			// Each action is preceded by a tick, so the server has seen the hand's stack before it
			// is spent.
			Host.tickServer();
			// Read after the pre-use tick; the refill must add exactly one broadcast.
			int broadcasts = player.f_36096_.getBroadcastCount();
			PlayerActions.useItem(player, InteractionHand.MAIN_HAND);
			Host.tickServer();
			assertEquals(30, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
			assertTrue(inventory.f_35974_.get(20).m_41619_());
			assertEquals(broadcasts + 1, player.f_36096_.getBroadcastCount());

			// The off hand is refilled from the rest of the inventory, never from the main hand's stack.
			inventory.offhand.set(0, new ItemStack(DIRT, 1));
			inventory.f_35974_.set(15, new ItemStack(DIRT, 10));
			Host.tickServer();
			PlayerActions.useItem(player, InteractionHand.OFF_HAND);
			Host.tickServer();
			assertEquals(10, player.m_21120_(InteractionHand.OFF_HAND).m_41613_());
			// The main hand still holds 30, so slot 15 alone fed the off hand.
			assertEquals(30, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

			// A tool that breaks in the off hand is replaced by another of the same item.
			ItemStack spare = new ItemStack(PICKAXE);
			inventory.offhand.set(0, new ItemStack(PICKAXE));
			inventory.f_35974_.set(7, spare);
			Host.tickServer();
			PlayerActions.breakItem(player, InteractionHand.OFF_HAND);
			Host.tickServer();
			// The spare stack itself is moved into the off hand, not a copy.
			assertSame(spare, player.m_21120_(InteractionHand.OFF_HAND));
		} finally {
			PlayerActions.logOut(player);
		}
	}

	@Test
	void handSpentOnABlockIsRefilledFromACarriedBackpack() {
		ServerPlayer player = PlayerActions.join();
		try {
			player.m_150109_().f_35974_.set(0, new ItemStack(DIRT, 1));
			player.m_150109_().f_35974_.set(5, new ItemStack(BACKPACK));
			IItemHandler backpack = contents(player, 5);
			backpack.insertItem(3, new ItemStack(DIRT, 20), false);
			Host.tickServer();
			// Spending the last dirt by a block click, not a use, still triggers a refill, here
			// from the backpack's slot 3.
			PlayerActions.rightClickBlock(player, InteractionHand.MAIN_HAND, POS);
			Host.tickServer();
			assertEquals(20, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
			assertTrue(backpack.getStackInSlot(3).m_41619_());
		} finally {
			PlayerActions.logOut(player);
		}
	}

	@Test
	void aThrownStackOrOneSpentAcrossALogoutIsNotRefilled() {
		ServerPlayer player = PlayerActions.join();
		try {
			Inventory inventory = player.m_150109_();
			inventory.f_35974_.set(0, new ItemStack(DIRT, 5));
			inventory.f_35974_.set(20, new ItemStack(DIRT, 30));
			Host.tickServer();
			// Clearing the slot directly, with no use, does not count as spending it, so the hand
			// stays empty despite 30 dirt in slot 20.
			inventory.f_35974_.set(0, ItemStack.f_41583_);
			Host.tickServer();
			assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

			inventory.f_35974_.set(0, new ItemStack(DIRT, 1));
			Host.tickServer();
			PlayerActions.logOut(player);
			Host.server().addPlayer(player);
			// Spent after a logout and rejoin, the stack is not refilled, and slot 20 keeps all
			// 30.
			PlayerActions.useItem(player, InteractionHand.MAIN_HAND);
			Host.tickServer();
			assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
			assertEquals(30, inventory.f_35974_.get(20).m_41613_());
		} finally {
			PlayerActions.logOut(player);
		}
	}

	/** Shift-clicks 10 dirt out of a chest for a player with no room; whether any reached the backpack. */
	private static boolean overflows(Player player) {
		// 27 slots in 3 rows.
		ChestMenu menu = new ChestMenu(0, player.m_150109_(), new SimpleContainer(27), 3);
		menu.m_38853_(0).m_5852_(new ItemStack(DIRT, 10));
		menu.m_7648_(player, 0);
		// Only the backpack that fullPlayer puts in slot 0 is counted.
		return count(contents(player, 0), DIRT) > 0;
	}

	private static ServerPlayer server() {
		return new ServerPlayer(Host.server().getLevel(Level.f_46428_));
	}

	/** An empty backpack in inventory slot 0, full stacks of stone in the other 35. */
	private static <P extends Player> P fullPlayer(P player) {
		// Overwrites whatever the player carried and returns the same player, so a constructor
		// call can be wrapped directly.
		List<ItemStack> items = player.m_150109_().f_35974_;
		items.set(0, new ItemStack(BACKPACK));
		for (int i = 1; i < items.size(); i++) items.set(i, new ItemStack(STONE, 64));
		return player;
	}

	private static int count(IItemHandler handler, Item item) {
		int total = 0;
		for (int i = 0; i < handler.getSlots(); i++) {
			// Adds up every slot holding the item, so dirt split across slots counts in full.
			if (handler.getStackInSlot(i).m_150930_(item)) total += handler.getStackInSlot(i).m_41613_();
		}
		return total;
	}
}
