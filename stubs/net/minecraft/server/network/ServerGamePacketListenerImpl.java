/** Stand-in for Minecraft's ServerGamePacketListenerImpl (stubs/, not the real class): records the packets sent to its player. */
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	private final List<Packet<?>> sent = new ArrayList<>();

	/** send */
	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
	}

	public List<Packet<?>> getSent() {
		return sent;
	}
}
