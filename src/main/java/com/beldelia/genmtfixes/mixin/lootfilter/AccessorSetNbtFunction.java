package com.beldelia.genmtfixes.mixin.lootfilter;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the {@code tag} CompoundTag payload written by a
 * {@link SetNbtFunction}.
 */
@Mixin(SetNbtFunction.class)
public interface AccessorSetNbtFunction {

    /**
     * The tag is the function's own object, so changing it changes what the function writes.
     */
    @Accessor("tag")
    CompoundTag genmtfixes$tag();
}
