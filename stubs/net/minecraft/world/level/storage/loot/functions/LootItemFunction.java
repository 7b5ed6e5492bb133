package net.minecraft.world.level.storage.loot.functions;

/** Stand-in for Minecraft's LootItemFunction (stubs/, not the real class): a function applied to an entry's item. */
public interface LootItemFunction {
}
