package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's event bus interface (stubs/). */
public interface IEventBus {
	/** A class registers its static listeners, an object its instance listeners. */
	void register(Object target);

	<T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);

	/** Returns whether the event ended cancelled. */
	boolean post(Event event);
}
