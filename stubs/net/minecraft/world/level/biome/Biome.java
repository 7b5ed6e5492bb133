/** Stand-in for Minecraft's Biome (stubs/, not the real class): its declared base temperature. */
package net.minecraft.world.level.biome;

public class Biome {
	private final float baseTemperature;

	public Biome(float baseTemperature) {
		this.baseTemperature = baseTemperature;
	}

	public float getBaseTemperature() {
		return baseTemperature;
	}
}
