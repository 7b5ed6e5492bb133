/*
 * Exercises the enchantment ban: a banned enchantment loses its discoverable, tradeable and book
 * flags, is dropped from EnchantRandomlyFunction rolls and is matched by id. Config switches are
 * flipped through Host.setConfig, which returns the previous value so each test can restore it in
 * finally. Every change shows up at once in the same queries.
 */
package com.beldelia.genmtfixes.enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldelia.genmtfixes.itemdenial.Denied;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.Host;

class EnchantmentDenialTest {
	@BeforeAll
	static void setUp() throws Exception {
		Denied.setUp(Denied.LIST);
	}

	/** The ids an EnchantRandomlyFunction over {@code listed} writes onto a fresh stack, or null for none. */
	private static ListTag rolled(List<Enchantment> listed) {
		EnchantRandomlyFunction function = new EnchantRandomlyFunction(new LootItemCondition[0], listed);
		ItemStack stack = new ItemStack(Denied.ALLOWED);
		// The fixed seed 7 makes the roll repeatable; the function must change the given stack in
		// place and return it.
		assertSame(stack, function.run(stack, new LootContext(RandomSource.create(7))));
		CompoundTag tag = stack.m_41783_();
		return tag == null ? null : tag.m_128437_("Enchantments", 10);
	}

	@Test
	void bannedEnchantmentIsNotObtainable() {
		assertFalse(Denied.MENDING.isDiscoverable());
		assertFalse(Denied.MENDING.isTradeable());
		assertFalse(Denied.MENDING.isAllowedOnBooks());
		assertTrue(Denied.SHARPNESS.isDiscoverable() && Denied.SHARPNESS.isTradeable() && Denied.SHARPNESS.isAllowedOnBooks());

		assertNull(rolled(List.of(Denied.MENDING)));
		// With mending out, sharpness is the only entry that can be written, whatever the roll.
		ListTag kept = rolled(List.of(Denied.MENDING, Denied.SHARPNESS));
		assertEquals(1, kept.size());
		assertEquals("minecraft:sharpness", kept.m_128728_(0).m_128461_("id"));
	}

	@Test
	void bannedIdsAreNormalisedAndIncludeUninstalledOnes() {
		assertTrue(EnchantmentDenial.isBannedId("minecraft:mending"));
		// A bare path is read in the minecraft namespace.
		assertTrue(EnchantmentDenial.isBannedId("mending"));
		assertTrue(EnchantmentDenial.isBannedId("minecraft:soul_speed"));
		assertFalse(EnchantmentDenial.isBannedId("minecraft:sharpness"));
		// Matching is case-sensitive; mixed case is not folded onto the listed id.
		assertFalse(EnchantmentDenial.isBannedId("Minecraft:Mending"));
		assertFalse(EnchantmentDenial.isBannedId(""));
	}

	@Test
	void reloadReResolvesAndSwitchesOffLeaveEnchantmentsAlone() {
		// Replacing the list takes effect at once: sharpness becomes banned, mending is released,
		// and the malformed bad id entry is passed over without an error.
		Object before = Host.setConfig("enchantments.notObtainable", List.of("minecraft:sharpness", "bad id"));
		try {
			assertTrue(EnchantmentDenial.isBanned(Denied.SHARPNESS));
			assertFalse(EnchantmentDenial.isBanned(Denied.MENDING));
		} finally {
			Host.setConfig("enchantments.notObtainable", before);
		}
		// Restoring the old list bans mending again.
		assertTrue(EnchantmentDenial.isBanned(Denied.MENDING));
		before = Host.setConfig("enchantments.logEnchantmentDenial", false);
		try {
			// Only the switch back on is captured, and it must log the current denial of mending.
			List<String> log = Denied.logged("genmtfixes/enchantments", () -> Host.setConfig("enchantments.logEnchantmentDenial", true));
			assertTrue(log.contains("INFO enchantment_denial: denying minecraft:mending"), log::toString);
		} finally {
			Host.setConfig("enchantments.logEnchantmentDenial", before);
		}

		before = Host.setConfig("enchantments.stripBannedLootEntries", false);
		try {
			// Loot stripping has its own switch: with it off, mending still rolls even though it
			// stays banned.
			assertEquals("minecraft:mending", rolled(List.of(Denied.MENDING)).m_128728_(0).m_128461_("id"));
		} finally {
			Host.setConfig("enchantments.stripBannedLootEntries", before);
		}
		before = Host.setConfig("enchantments.denyNotObtainableEnchantments", false);
		try {
			// The master switch lifts every effect together: the flags, the id matching and the
			// loot filtering.
			assertTrue(Denied.MENDING.isDiscoverable() && Denied.MENDING.isTradeable() && Denied.MENDING.isAllowedOnBooks());
			assertFalse(EnchantmentDenial.isBannedId("minecraft:mending"));
			assertEquals("minecraft:mending", rolled(List.of(Denied.MENDING)).m_128728_(0).m_128461_("id"));
		} finally {
			Host.setConfig("enchantments.denyNotObtainableEnchantments", before);
		}
	}

	@Test
	void differentDamageEnchantmentsStack() {
		// Different damage enchantments combine, one still conflicts with itself, and unrelated
		// ones stay compatible.
		assertTrue(Denied.SHARPNESS.isCompatibleWith(Denied.SMITE));
		assertFalse(Denied.SHARPNESS.isCompatibleWith(Denied.SHARPNESS));
		assertTrue(Denied.SHARPNESS.isCompatibleWith(Denied.MENDING));
		Object before = Host.setConfig("enchantments.stackDamageEnchantments", false);
		try {
			assertFalse(Denied.SHARPNESS.isCompatibleWith(Denied.SMITE));
		} finally {
			Host.setConfig("enchantments.stackDamageEnchantments", before);
		}
	}
}
