package net.minecraft.world.level.storage.loot.entries;

/** Stand-in for Minecraft's CompositeEntryBase (stubs/, not the real class): an entry made of child entries. */
public abstract class CompositeEntryBase extends LootPoolEntryContainer {
	protected final LootPoolEntryContainer[] children;

	protected CompositeEntryBase(LootPoolEntryContainer[] children) {
		this.children = children;
	}
}
