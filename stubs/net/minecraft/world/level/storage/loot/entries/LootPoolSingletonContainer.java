package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/** Stand-in for Minecraft's LootPoolSingletonContainer (stubs/, not the real class): an entry with its functions. */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
	protected final LootItemFunction[] functions;

	protected LootPoolSingletonContainer(LootItemFunction[] functions) {
		this.functions = functions;
	}
}
