package standin.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Host stand-in: an event bus with priorities, cancellation and {@code receiveCanceled}. A listener
 * gets every posted event that is an instance of its parameter type.
 */
public final class EventBus implements IEventBus {

	private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void register(Object target) {
		boolean statics = target instanceof Class<?>;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				throw new IllegalArgumentException("Bad listener " + method);
			}
			method.setAccessible(true);
			Object receiver = statics ? null : target;
			add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0], event -> {
				try {
					method.invoke(receiver, event);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException r) throw r;
					if (e.getCause() instanceof Error err) throw err;
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}));
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type,
			Consumer<T> listener) {
		add(new Listener(priority, receiveCanceled, type, event -> listener.accept((T) event)));
	}

	private synchronized void add(Listener listener) {
		List<Listener> sorted = new ArrayList<>(listeners);
		sorted.add(listener);
		sorted.sort(Comparator.comparing(Listener::priority));
		listeners.clear();
		listeners.addAll(sorted);
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : listeners) {
			// Only the listener's raw parameter class is checked, so a listener for a generic
			// event such as GenericEvent<Foo> gets that event whatever its generic type; Forge's
			// own bus also matches the listener's generic type argument.
			if (!listener.type().isInstance(event)) continue;
			if (event.isCanceled() && !listener.receiveCanceled()) continue;
			listener.call().accept(event);
		}
		return event.isCanceled();
	}
}
