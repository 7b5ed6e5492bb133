/** Stand-in for Minecraft's ClientPacketListener (stubs/, not the real class). */
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
