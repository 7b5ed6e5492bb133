/** Stand-in for Minecraft's Holder (stubs/, not the real class): a direct holder of one value. */
package net.minecraft.core;

public interface Holder<T> {
	T value();

	static <T> Holder<T> direct(T value) {
		return () -> value;
	}
}
