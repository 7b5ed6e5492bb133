/** Stand-in for Minecraft's ModelResourceLocation (stubs/, not the real class): a model id with its variant. */
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
	private final String variant;

	public ModelResourceLocation(ResourceLocation id, String variant) {
		super(id.m_135827_(), id.m_135815_());
		this.variant = variant;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ModelResourceLocation other && super.equals(o) && variant.equals(other.variant);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + variant.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + "#" + variant;
	}
}
