/*
 * Exposes the builder's private properties map, so a block can check whether a property name is
 * already declared before create runs.
 */
package com.beldelia.genmtfixes.mixin.waterlogging;

import java.util.Map;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StateDefinition.Builder.class)
public interface AccessorStateDefinitionBuilder {

    @Accessor("properties")
    Map<String, Property<?>> genmtfixes$properties();
}
