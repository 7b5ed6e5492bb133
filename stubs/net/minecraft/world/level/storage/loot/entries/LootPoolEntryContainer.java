package net.minecraft.world.level.storage.loot.entries;

/** Stand-in for Minecraft's LootPoolEntryContainer (stubs/, not the real class): any entry of a pool. */
public abstract class LootPoolEntryContainer {
}
