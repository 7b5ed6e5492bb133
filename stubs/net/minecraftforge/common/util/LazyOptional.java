/** Stand-in for Forge's LazyOptional (stubs/, not the real class): a value made on first use, or none. */
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

	@Nullable
	private final Supplier<? extends T> supplier;
	private T value;

	private LazyOptional(@Nullable Supplier<? extends T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
		return supplier == null ? empty() : new LazyOptional<>(supplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	@Nullable
	private T get() {
		// Unlike Forge, a null result is not kept, so the supplier runs again on the next use.
		if (value == null && supplier != null) {
			value = supplier.get();
		}
		return value;
	}

	public void ifPresent(Consumer<? super T> consumer) {
		T v = get();
		if (v != null) {
			consumer.accept(v);
		}
	}

	public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
		T v = get();
		if (v == null) {
			return empty();
		}
		// Unlike Forge, the mapper runs here at once, not when the result is first used.
		U mapped = mapper.apply(v);
		return mapped == null ? empty() : of(() -> mapped);
	}

	public T orElse(T other) {
		T v = get();
		return v != null ? v : other;
	}
}
