package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

/** Stand-in for Minecraft's LootPool (stubs/, not the real class): the entries a roll picks from. */
public class LootPool {
	private final LootPoolEntryContainer[] entries;

	public LootPool(LootPoolEntryContainer... entries) {
		this.entries = entries;
	}
}
