/*
 * Mixin implements this on LootPool, so a pool cast to it can both read and replace its entries
 * array.
 */
package com.beldelia.genmtfixes.mixin.lootfilter;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read and write access to a loot pool's entries array.
 */
@Mixin(LootPool.class)
public interface AccessorLootPool {

    /**
     * The getter returns the field's current array itself.
     */
    @Accessor("entries")
    LootPoolEntryContainer[] genmtfixes$entries();

    @Mutable
    @Accessor("entries")
    void genmtfixes$setEntries(LootPoolEntryContainer[] entries);
}
