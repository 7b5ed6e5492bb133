/*
 * Mixin implements this interface on CompositeEntryBase, so casting an entry to it reads its
 * children array directly.
 */
package com.beldelia.genmtfixes.mixin.lootfilter;

import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@code CompositeEntryBase.children}.
 */
@Mixin(CompositeEntryBase.class)
public interface AccessorCompositeEntryBase {

    /**
     * The generated getter returns the field's array itself.
     */
    @Accessor("children")
    LootPoolEntryContainer[] genmtfixes$children();
}
