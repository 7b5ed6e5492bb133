/*
 * Tests item denial against the shared Denied world: reading the list file at setup, pruning
 * creative tabs, and the timed inventory sweep. The list file, the removed set and the Host config
 * are shared by every test, so each test that changes one restores it in a finally block. The
 * sweep test also counts server ticks across several phases, so its phases must run in the order
 * written.
 */
package com.beldelia.genmtfixes.itemdenial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.CreativeTabs;
import standin.host.Host;

class ItemDenialTest {
	@BeforeAll
	static void setUp() throws Exception {
		// Every test here starts with denialtest:denied removed and denialtest:allowed kept.
		Denied.setUp(Denied.LIST);
	}

	@Test
	void listFileIsReadAtSetup() throws Exception {
		List<String> log = Denied.setUp(Denied.LIST);
		// Going by the expected message, the duplicate line counts once and the malformed line is
		// not among the ids read: denialtest:denied and absentmod:thing make the 2.
		assertTrue(log.contains("INFO item_denial: 2 ids read, 1 resolved to an installed item, 1 for mods not installed, 1 malformed"), log::toString);
		assertTrue(RemovedItems.isRemoved(Denied.DENIED));
		assertFalse(RemovedItems.isRemoved(Denied.ALLOWED));
		try {
			// With the file deleted, setup reports the missing list first and leaves nothing
			// removed, so the earlier set is cleared, not kept.
			assertTrue(Denied.setUp(null).get(0).startsWith("INFO item_denial: no list at"));
			assertFalse(RemovedItems.any());
			assertFalse(RemovedItems.isRemoved(Denied.DENIED));
		} finally {
			// Puts the list back for the tests that follow.
			Denied.setUp(Denied.LIST);
		}
	}

	@Test
	void removedItemsLeaveEveryCreativeTab() {
		ResourceKey<CreativeModeTab> tools = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("tools_and_utilities"));
		ItemStack allowed = new ItemStack(Denied.ALLOWED);
		ItemStack other = new ItemStack(Denied.ALLOWED);
		// The denied stack is first in one tab and last in the other, so removal is checked at
		// both ends of a tab.
		Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = Map.of(
				CreativeModeTabs.f_256788_, List.of(new ItemStack(Denied.DENIED), allowed),
				tools, List.of(other, new ItemStack(Denied.DENIED)));
		Map<ResourceKey<CreativeModeTab>, List<ItemStack>> built = CreativeTabs.build(tabs);
		assertEquals(List.of(allowed), built.get(CreativeModeTabs.f_256788_));
		assertEquals(List.of(other), built.get(tools));

		// setConfig returns the old value, restored in finally. With removal off the tools tab
		// keeps both stacks.
		Object before = Host.setConfig("item_denial.removeFromCreativeTabs", false);
		try {
			assertEquals(2, CreativeTabs.build(tabs).get(tools).size());
		} finally {
			Host.setConfig("item_denial.removeFromCreativeTabs", before);
		}
	}

	@Test
	void sweepDeletesRemovedItemsEveryInterval() {
		ServerPlayer player = new ServerPlayer(Host.server().getLevel(Level.f_46428_));
		Inventory inventory = player.m_150109_();
		ItemStack allowed = new ItemStack(Denied.ALLOWED);
		Host.server().addPlayer(player);
		try {
			inventory.m_6836_(0, new ItemStack(Denied.DENIED));
			inventory.m_6836_(1, allowed);
			inventory.m_6836_(40, new ItemStack(Denied.DENIED));
			// The player's own tick count keys the sweep: with the default 20, every 20th server tick.
			tickServer(19);
			assertSame(Denied.DENIED, inventory.m_8020_(0).m_41720_());

			// Creative players are skipped: the 20th tick passes and slot 0 still holds the denied
			// item.
			player.setCreative(true);
			tickServer(1);
			assertSame(Denied.DENIED, inventory.m_8020_(0).m_41720_());

			player.setCreative(false);
			Object before = Host.setConfig("item_denial.sweepInventories", false);
			try {
				tickServer(20);
				assertSame(Denied.DENIED, inventory.m_8020_(40).m_41720_());
			} finally {
				Host.setConfig("item_denial.sweepInventories", before);
			}
			// Nothing has been swept yet, so nothing has been broadcast.
			assertEquals(0, player.f_36096_.getBroadcastCount());

			// Ticks so far are 19 + 1 + 20 + 19 = 59. The sweeps due at 20 and 40 were skipped,
			// for creative mode and the off switch, so the first real sweep comes at tick 60.
			tickServer(19);
			assertSame(Denied.DENIED, inventory.m_8020_(0).m_41720_());
			tickServer(1);
			assertTrue(inventory.m_8020_(0).m_41619_());
			assertTrue(inventory.m_8020_(40).m_41619_());
			// The allowed stack stays the very same object, and both cleared slots go out in one
			// broadcast.
			assertSame(allowed, inventory.m_8020_(1));
			assertEquals(1, player.f_36096_.getBroadcastCount());
		} finally {
			// Removes the player so later tests' ticks do not sweep it.
			Host.server().getPlayers().remove(player);
		}
	}

	private static void tickServer(int times) {
		for (int i = 0; i < times; i++) Host.tickServer();
	}
}
