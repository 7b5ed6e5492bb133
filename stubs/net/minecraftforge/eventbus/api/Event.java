package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's event base class (stubs/): cancellation for events marked {@link Cancelable}. */
public class Event {
	/** The answer a listener gives to events that take one. */
	public enum Result {
		DENY, DEFAULT, ALLOW
	}

	private boolean canceled;

	public boolean isCancelable() {
		return getClass().isAnnotationPresent(Cancelable.class);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable()) {
			throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
		}
		canceled = cancel;
	}
}
