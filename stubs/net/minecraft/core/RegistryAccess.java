/** Stand-in for Minecraft's RegistryAccess (stubs/, not the real class): only passed through to recipes. */
package net.minecraft.core;

public interface RegistryAccess {
}
