/** Stand-in for Minecraft's Overlay (stubs/, not the real class). */
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
