/** Stand-in for Domum Ornamentum's MaterialTextureData (stubs/, not the mod's class): the material of each component. */
package com.ldtteam.domumornamentum.client.model.data;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class MaterialTextureData {
	private final Map<ResourceLocation, Block> texturedComponents;

	public MaterialTextureData(Map<ResourceLocation, Block> texturedComponents) {
		this.texturedComponents = texturedComponents;
	}

	public boolean isEmpty() {
		return texturedComponents.isEmpty();
	}

	/** Component id to the material block's registry id. */
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		texturedComponents.forEach((component, block) ->
				tag.m_128365_(component.toString(), StringTag.valueOf(String.valueOf(BuiltInRegistries.f_256975_.m_7981_(block)))));
		return tag;
	}
}
