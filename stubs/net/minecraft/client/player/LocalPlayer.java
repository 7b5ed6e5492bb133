/** Stand-in for Minecraft's LocalPlayer (stubs/, not the real class): the client's own player. */
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level) {
		super(level);
	}
}
