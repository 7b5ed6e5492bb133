/** Stand-in for Minecraft's AbstractClientPlayer (stubs/, not the real class): a player on the client. */
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(Level level) {
		super(level);
	}

	@Override
	public void tick() {
		super.tick();
	}
}
