package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

import standin.host.EventBus;

/** Stand-in for Forge's main event bus holder (stubs/). */
public final class MinecraftForge {
	public static final IEventBus EVENT_BUS = new EventBus();

	private MinecraftForge() {
	}
}
