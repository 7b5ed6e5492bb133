/** Stand-in for Minecraft's Packet (stubs/, not the real interface): something sent over a connection. */
package net.minecraft.network.protocol;

public interface Packet<T> {
}
