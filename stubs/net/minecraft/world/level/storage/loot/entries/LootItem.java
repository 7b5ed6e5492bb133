package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/** Stand-in for Minecraft's LootItem (stubs/, not the real class): an entry that yields one item. */
public class LootItem extends LootPoolSingletonContainer {
	final Item item;

	public LootItem(Item item, LootItemFunction... functions) {
		super(functions);
		this.item = item;
	}
}
