/** Stand-in for Minecraft's MultiBufferSource (stubs/, not the real class): only passed along here. */
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
