package standin.example;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import standin.host.Host;

/**
 * The start: does the host's part and no more. Boots the host in the game dir given by
 * {@code -Dstandin.gamedir} (the README uses {@code run/}), which loads the mod, writes its config and
 * runs common setup; then ticks a small world with one player a few times and stops the server.
 */
public final class Example {

	private Example() {
	}

	public static void main(String[] args) {
		Host.boot();
		MinecraftServer server = Host.server();
		server.addPlayer(new ServerPlayer(server.getLevel(Level.f_46428_)));
		for (int tick = 0; tick < 20; tick++) {
			Host.tickServer();
			Host.tickClient();
		}
		Host.stopServer();
	}
}
