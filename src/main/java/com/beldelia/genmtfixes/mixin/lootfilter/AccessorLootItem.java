package com.beldelia.genmtfixes.mixin.lootfilter;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the {@code item} field of {@link LootItem}.
 */
@Mixin(LootItem.class)
public interface AccessorLootItem {

    /**
     * Getter only. The item cannot be replaced through this accessor.
     */
    @Accessor("item")
    Item genmtfixes$item();
}
