/** Stand-in for Minecraft's PackResources (stubs/, not the real class): the pack a resource comes from. */
package net.minecraft.server.packs;

public interface PackResources {
}
