/** Stand-in for Minecraft's ResourceManager (stubs/, not the real class). */
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
