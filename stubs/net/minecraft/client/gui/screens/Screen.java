/** Stand-in for Minecraft's Screen (stubs/, not the real class). */
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
