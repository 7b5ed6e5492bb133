/** Stand-in for Advanced Chimneys' Events: every neighbour change re-checks the smoke source at its position (stubs/, not the real class). */
package com.endertech.minecraft.mods.adchimneys.world;

import net.minecraftforge.event.level.BlockEvent;

public final class Events {

	private Events() {
	}

	public static void onBlockChanged(BlockEvent.NeighborNotifyEvent event) {
		WorldData.getData(event.getLevel()).getSmokeLocations().updateSmokeSourceAt(event.getPos());
	}
}
