/**
 * Stand-in for Domum Ornamentum's MaterialTextureDataUtil (stubs/, not the mod's class): picks each component's
 * material from its candidates by the block's registry id, so the pick is the same on every call.
 */
package com.ldtteam.domumornamentum.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock;
import com.ldtteam.domumornamentum.client.model.data.MaterialTextureData;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class MaterialTextureDataUtil {
	private MaterialTextureDataUtil() {
	}

	public static MaterialTextureData generateRandomTextureDataFrom(Block block) {
		Map<ResourceLocation, Block> textures = new LinkedHashMap<>();
		if (block instanceof MateriallyTexturedBlock textured) {
			int seed = Objects.hashCode(BuiltInRegistries.f_256975_.m_7981_(block));
			for (MateriallyTexturedBlock.MaterialComponent component : textured.getComponents()) {
				List<Block> candidates = component.candidates();
				if (!candidates.isEmpty()) {
					textures.put(component.id(), candidates.get(Math.floorMod(seed, candidates.size())));
				}
			}
		}
		return new MaterialTextureData(textures);
	}
}
