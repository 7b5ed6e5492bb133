/** Stand-in for Minecraft's ServerPlayer (stubs/, not the real class): a player on a server level, with stats and a connection. */
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** connection: records what is sent */
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
	private final ServerStatsCounter stats = new ServerStatsCounter();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	/** getStats */
	public ServerStatsCounter m_8951_() {
		return stats;
	}
}
