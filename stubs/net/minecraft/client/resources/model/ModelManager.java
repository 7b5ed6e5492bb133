/** Stand-in for Minecraft's ModelManager (stubs/, not the real class): looks models up in the baked registry, the missing model where absent. */
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
	private final Map<ResourceLocation, BakedModel> bakedRegistry;

	public ModelManager(Map<ResourceLocation, BakedModel> bakedRegistry) {
		this.bakedRegistry = bakedRegistry;
	}

	/** getModel */
	public BakedModel m_119422_(ModelResourceLocation location) {
		BakedModel model = bakedRegistry.get(location);
		return model != null ? model : bakedRegistry.get(ModelBakery.f_119230_);
	}
}
