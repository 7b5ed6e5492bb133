package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Stand-in for Minecraft's SetNbtFunction (stubs/, not the real class): the tag it writes onto the item. */
public class SetNbtFunction extends LootItemConditionalFunction {
	private final CompoundTag tag;

	public SetNbtFunction(LootItemCondition[] conditions, CompoundTag tag) {
		super(conditions);
		this.tag = tag;
	}
}
