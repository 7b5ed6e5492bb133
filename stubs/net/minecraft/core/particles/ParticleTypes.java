/** Stand-in for Minecraft's ParticleTypes (stubs/, not the real class): the particles the mod sends. */
package net.minecraft.core.particles;

public final class ParticleTypes {
	/** The particles of a broken mob arrow. */
	public static final ParticleOptions f_123797_ = new ParticleOptions() {
	};

	private ParticleTypes() {
	}
}
