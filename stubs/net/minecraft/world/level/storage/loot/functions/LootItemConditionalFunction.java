package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Stand-in for Minecraft's LootItemConditionalFunction (stubs/, not the real class): a function with conditions. */
public abstract class LootItemConditionalFunction implements LootItemFunction {
	protected final LootItemCondition[] predicates;

	protected LootItemConditionalFunction(LootItemCondition[] predicates) {
		this.predicates = predicates;
	}
}
