/** Stand-in for Steam 'n' Rails' ClientHandler (stubs/, not the real class): the conductor-camera check, uncached. */
package com.railwayteam.railways.content.conductor;

import net.minecraft.client.Minecraft;

public class ClientHandler {
	public static boolean isPlayerMountedOnCamera() {
		return Minecraft.m_91087_().f_91075_ instanceof ConductorEntity;
	}
}
