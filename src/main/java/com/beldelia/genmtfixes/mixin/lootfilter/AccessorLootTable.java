/*
 * Mixin implements this on LootTable, so a table cast to it can read its pools list.
 */
package com.beldelia.genmtfixes.mixin.lootfilter;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the {@code pools} field on {@link LootTable}.
 */
@Mixin(LootTable.class)
public interface AccessorLootTable {

    /**
     * The generated getter returns the field's list object itself.
     */
    @Accessor("pools")
    List<LootPool> genmtfixes$pools();
}
