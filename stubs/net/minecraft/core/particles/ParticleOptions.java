/** Stand-in for Minecraft's ParticleOptions (stubs/, not the real class): a particle kind. */
package net.minecraft.core.particles;

public interface ParticleOptions {
}
