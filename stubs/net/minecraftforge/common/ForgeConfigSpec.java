/*
 * Values reach the spec only through their builder's spec field, which build sets, and get looks
 * its path up in the host-set config on every call.
 */
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * Stand-in for Forge's config spec (stubs/): the builder records each value's path, default, check and
 * comment; the host loads a night-config file against the spec, writing back defaults and comments
 * for what is missing or invalid. Values read the loaded config; before it is loaded they throw.
 */
public class ForgeConfigSpec {

	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sectionComments;
	private CommentedConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
		this.values = Collections.unmodifiableList(values);
		this.sectionComments = Collections.unmodifiableMap(sectionComments);
	}

	public boolean isLoaded() {
		return config != null;
	}

	public List<ConfigValue<?>> getValues() {
		return values;
	}

	public Map<List<String>, String> getSectionComments() {
		return sectionComments;
	}

	/** Called by the host once the file is loaded and corrected. */
	public void setConfig(CommentedConfig config) {
		this.config = config;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
		private ForgeConfigSpec spec;
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			if (comment != null) sectionComments.put(List.copyOf(path), comment);
			comment = null;
			return this;
		}

		public Builder pop() {
			// Popping with no pushed section makes ArrayList.remove(-1) throw
			// IndexOutOfBoundsException, unlike Forge's pop, which throws
			// IllegalArgumentException.
			path.remove(path.size() - 1);
			return this;
		}

		private <T, V extends ConfigValue<T>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		private List<String> pathOf(String name) {
			List<String> full = new ArrayList<>(path);
			full.add(name);
			return List.copyOf(full);
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(new BooleanValue(this, pathOf(name), defaultValue, comment));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(this, pathOf(name), defaultValue, min, max,
					comment(comment, "Range: " + min + " ~ " + max)));
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(this, pathOf(name), defaultValue, min, max,
					comment(comment, "Range: " + min + " ~ " + max)));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
				Predicate<Object> elementValidator) {
			Predicate<Object> check = o -> o instanceof List<?> list && list.stream().allMatch(elementValidator);
			return add(new ConfigValue<List<? extends T>>(this, pathOf(name), defaultValue, check, comment));
		}

		private static String comment(String comment, String extra) {
			return comment == null ? extra : comment + "\n" + extra;
		}

		public ForgeConfigSpec build() {
			spec = new ForgeConfigSpec(values, sectionComments);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final Builder builder;
		private final List<String> path;
		private final T defaultValue;
		private final Predicate<Object> check;
		private final String comment;

		ConfigValue(Builder builder, List<String> path, T defaultValue, Predicate<Object> check, String comment) {
			this.builder = builder;
			this.path = path;
			this.defaultValue = defaultValue;
			this.check = check;
			this.comment = comment;
		}

		public List<String> getPath() {
			return path;
		}

		public T getDefault() {
			return defaultValue;
		}

		public String getComment() {
			return comment;
		}

		/** Whether a raw value read from the file is acceptable for this entry. */
		public boolean test(Object raw) {
			return raw != null && check.test(raw);
		}

		/** Turns a raw value read from the file into this entry's type. */
		@SuppressWarnings("unchecked")
		protected T convert(Object raw) {
			return (T) raw;
		}

		public T get() {
			ForgeConfigSpec spec = builder.spec;
			// A spec that is not yet built also gives IllegalStateException here, whereas Forge
			// fails that case with a NullPointerException saying the spec is not built.
			if (spec == null || spec.config == null) {
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			}
			Object raw = spec.config.get(path);
			return raw == null ? defaultValue : convert(raw);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder builder, List<String> path, boolean defaultValue, String comment) {
			super(builder, path, defaultValue, o -> o instanceof Boolean, comment);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Builder builder, List<String> path, int defaultValue, int min, int max, String comment) {
			super(builder, path, defaultValue,
					o -> o instanceof Number n && n.doubleValue() == n.intValue() && n.intValue() >= min && n.intValue() <= max,
					comment);
		}

		@Override
		protected Integer convert(Object raw) {
			return ((Number) raw).intValue();
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(Builder builder, List<String> path, double defaultValue, double min, double max, String comment) {
			// Any Number in range passes this check, an Integer included, whereas Forge's range
			// check first requires the raw value to be a Double.
			super(builder, path, defaultValue,
					o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, comment);
		}

		@Override
		protected Double convert(Object raw) {
			return ((Number) raw).doubleValue();
		}
	}
}
