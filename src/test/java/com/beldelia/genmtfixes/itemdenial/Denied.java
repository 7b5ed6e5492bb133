package com.beldelia.genmtfixes.itemdenial;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import com.beldelia.genmtfixes.LogLines;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;


import standin.host.Host;

/** Shared test world of the denial tests: registered items and enchantments, and the list file. */
public final class Denied {
	/** The list every test runs with: one removed item (listed twice), one absent, one malformed. */
	public static final String LIST = "# removed in tests\n\ndenialtest:denied\ndenialtest:denied\nabsentmod:thing\nNot An Id!\n";

	public static final Item DENIED = item("denialtest:denied");
	public static final Item ALLOWED = item("denialtest:allowed");
	/** minecraft:mending is on the default notObtainable list. */
	public static final Enchantment MENDING = enchantment("minecraft:mending", new Enchantment() {
	});
	public static final Enchantment SHARPNESS = enchantment("minecraft:sharpness", new DamageEnchantment());
	public static final Enchantment SMITE = enchantment("minecraft:smite", new DamageEnchantment());

	private Denied() {
	}

	private static Item item(String id) {
		return register(ForgeRegistries.ITEMS, id, new Item(new Item.Properties()));
	}

	private static Enchantment enchantment(String id, Enchantment value) {
		return register(ForgeRegistries.ENCHANTMENTS, id, value);
	}

	private static <T> T register(IForgeRegistry<T> registry, String id, T value) {
		ResourceLocation key = new ResourceLocation(id);
		if (!registry.containsKey(key)) {
			registry.register(key, value);
		}
		return registry.getValue(key);
	}

	/** Writes the list file (null deletes it) and runs common setup again, as a restart would. */
	public static synchronized List<String> setUp(String list) throws IOException {
		Host.boot();
		Files.createDirectories(RemovedItems.LIST_FILE.getParent());
		if (list == null) {
			Files.deleteIfExists(RemovedItems.LIST_FILE);
		} else {
			Files.writeString(RemovedItems.LIST_FILE, list);
		}
		return logged("genmtfixes/itemdenial", () -> {
			FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
			Host.modBus().post(setup);
			setup.runQueuedWork();
		});
	}

	/** The messages the named logger writes while {@code run} runs, each as "LEVEL message". */
	public static List<String> logged(String name, Runnable run) {
		try (LogLines log = new LogLines(name)) {
			run.run();
			return List.copyOf(log.lines());
		}
	}
}
