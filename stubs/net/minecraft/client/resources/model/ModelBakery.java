/** Stand-in for Minecraft's ModelBakery (stubs/, not the real class): holds the baked top-level models it was given. */
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
	/** MISSING_MODEL_LOCATION */
	public static final ModelResourceLocation f_119230_ = new ModelResourceLocation(new ResourceLocation("builtin/missing"), "missing");

	private final Map<ResourceLocation, BakedModel> bakedTopLevelModels;

	public ModelBakery(Map<ResourceLocation, BakedModel> bakedTopLevelModels) {
		this.bakedTopLevelModels = bakedTopLevelModels;
	}

	/** getBakedTopLevelModels */
	public Map<ResourceLocation, BakedModel> m_119251_() {
		return bakedTopLevelModels;
	}
}
