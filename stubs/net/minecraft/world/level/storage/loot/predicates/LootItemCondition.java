package net.minecraft.world.level.storage.loot.predicates;

/** Stand-in for Minecraft's LootItemCondition (stubs/, not the real class): a condition of a loot function. */
public interface LootItemCondition {
}
