package net.minecraft.world.level.storage.loot.entries;

/** Stand-in for Minecraft's AlternativesEntry (stubs/, not the real class): a composite over its children. */
public class AlternativesEntry extends CompositeEntryBase {
	public AlternativesEntry(LootPoolEntryContainer... children) {
		super(children);
	}
}
