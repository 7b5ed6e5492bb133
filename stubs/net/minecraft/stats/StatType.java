/** Stand-in for Minecraft's StatType (stubs/, not the real class): one statistic per value, made on first use. */
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public final class StatType<T> {
	private final String name;
	private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

	StatType(String name) {
		this.name = name;
	}

	/** get: the statistic of {@code value} under this type (always the same object). */
	public Stat<T> m_12902_(T value) {
		return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
	}

	@Override
	public String toString() {
		return name;
	}
}
