/*
 * Loads hand-built loot tables through the host loader and reads their pools back through accessor
 * mixins. It checks that entries dropping denied items, and entries writing the banned mending
 * enchantment, are stripped at load time, recursing into composite entries. A pool left empty is
 * dropped, and each config switch turns off only its own kind of stripping.
 */
package com.beldelia.genmtfixes.lootfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beldelia.genmtfixes.itemdenial.Denied;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootPool;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootTable;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.Host;
import standin.host.LootTables;

class LootEntryFilterTest {
	private static final ResourceLocation NAME = new ResourceLocation("denialtest", "chests/test");

	@BeforeAll
	static void setUp() throws Exception {
		// Installs the shared denial list, so denialtest:denied counts as removed.
		Denied.setUp(Denied.LIST);
	}

	private static LootItem item(Item item) {
		return new LootItem(item);
	}

	/** An allowed item whose set-NBT writes {@code id} under {@code key}. */
	private static LootItem enchanted(String key, String id) {
		CompoundTag enchantment = new CompoundTag();
		enchantment.m_128365_("id", StringTag.valueOf(id));
		ListTag list = new ListTag();
		list.add(enchantment);
		CompoundTag tag = new CompoundTag();
		tag.m_128365_(key, list);
		return new LootItem(Denied.ALLOWED, new SetNbtFunction(new LootItemCondition[0], tag));
	}

	/**
	 * A composite entry, used to check that the filter looks inside nested children.
	 */
	private static CompositeEntryBase group(LootPoolEntryContainer... children) {
		return new AlternativesEntry(children);
	}

	private static List<LootPool> load(LootTable table) {
		return ((AccessorLootTable) LootTables.load(NAME, table)).genmtfixes$pools();
	}

	private static LootPoolEntryContainer[] entries(LootPool pool) {
		return ((AccessorLootPool) pool).genmtfixes$entries();
	}

	@Test
	void deniedEntriesAreStrippedAsTheTableLoads() {
		LootItem allowed = item(Denied.ALLOWED);
		// Mixed keeps the allowed item and the sharpness entry: sharpness is not banned, and only
		// the denied item goes.
		LootPool mixed = new LootPool(item(Denied.DENIED), allowed, enchanted("Enchantments", "minecraft:sharpness"));
		// Mending is caught both under its full id and under the bare path, so every entry goes
		// and so does the pool.
		LootPool books = new LootPool(enchanted("StoredEnchantments", "minecraft:mending"), enchanted("Enchantments", "mending"));
		// Every leaf in this nesting is denied or banned, so the whole pool goes.
		LootPool nested = new LootPool(group(item(Denied.DENIED), group(enchanted("StoredEnchantments", "minecraft:mending"))));
		// One child is still allowed, so the composite survives whole, with its denied child left
		// inside.
		CompositeEntryBase halfDenied = group(item(Denied.DENIED), group(item(Denied.ALLOWED)));
		LootPool kept = new LootPool(halfDenied);
		// Captured before loading, so the assertSame below can prove the array was not rebuilt.
		LootPoolEntryContainer[] keptEntries = entries(kept);

		List<LootPool> pools = load(new LootTable(mixed, books, nested, kept));

		// The books and nested pools are gone, and the pools that remain keep their order.
		assertEquals(List.of(mixed, kept), pools);
		assertEquals(2, entries(mixed).length);
		// Surviving entries keep their order, and they are the same objects.
		assertSame(allowed, entries(mixed)[0]);
		assertSame(keptEntries, entries(kept));
		assertSame(halfDenied, entries(kept)[0]);
	}

	@Test
	void eachSwitchOffLeavesItsEntries() {
		LootPoolEntryContainer[] items = {item(Denied.DENIED)};
		LootPoolEntryContainer[] books = {enchanted("StoredEnchantments", "minecraft:mending")};
		// With item stripping off, the item pool keeps its original array while the book pool is
		// still emptied and dropped, leaving 1 pool.
		Object before = Host.setConfig("item_denial.stripFromLoot", false);
		try {
			List<LootPool> pools = load(new LootTable(new LootPool(items), new LootPool(books)));
			assertEquals(1, pools.size());
			assertSame(items, entries(pools.get(0)));
		} finally {
			Host.setConfig("item_denial.stripFromLoot", before);
		}
		// The reverse case: with enchantment stripping off, only the book pool remains, with its
		// array untouched.
		before = Host.setConfig("enchantments.stripBannedLootEntries", false);
		try {
			List<LootPool> pools = load(new LootTable(new LootPool(items), new LootPool(books)));
			assertEquals(1, pools.size());
			assertSame(books, entries(pools.get(0)));
		} finally {
			Host.setConfig("enchantments.stripBannedLootEntries", before);
		}
	}
}
