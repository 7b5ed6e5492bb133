/*
 * Mixin implements this on LootPoolSingletonContainer, so casting a single loot entry to it gives
 * direct read access to its functions array.
 */
package com.beldelia.genmtfixes.mixin.lootfilter;

import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the {@code functions} array on
 * {@link LootPoolSingletonContainer}.
 */
@Mixin(LootPoolSingletonContainer.class)
public interface AccessorLootPoolSingletonContainer {

    /**
     * Only a getter is declared, so this interface never reassigns the field.
     */
    @Accessor("functions")
    LootItemFunction[] genmtfixes$functions();
}
