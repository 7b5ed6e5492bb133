/** Stand-in for Minecraft's Stat (stubs/, not the real class): one statistic, e.g. uses of one item. */
package net.minecraft.stats;

public final class Stat<T> {
	private final StatType<T> type;
	private final T value;

	Stat(StatType<T> type, T value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public String toString() {
		return type + ":" + value;
	}
}
