/**
 * Stand-in for Forge's registry class (stubs/, not the real class). One store serves both the vanilla
 * {@link Registry} view and the Forge {@link IForgeRegistry} view, so the two never disagree. Entries
 * keep their registration order. A defaulted registry answers {@link #getValue} for an unknown id with
 * the entry registered under its default id, if that is registered.
 */
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
	private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();
	@Nullable
	private final ResourceLocation defaultKey;

	public ForgeRegistry(@Nullable ResourceLocation defaultKey) {
		this.defaultKey = defaultKey;
	}

	@Override
	public void register(ResourceLocation key, V value) {
		if (byKey.containsKey(key) || keyOf.containsKey(value)) {
			throw new IllegalStateException("Already registered: " + key);
		}
		byKey.put(key, value);
		keyOf.put(value, key);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return byKey.containsKey(key);
	}

	@Override
	@Nullable
	public V getValue(ResourceLocation key) {
		V value = byKey.get(key);
		return value == null && defaultKey != null ? byKey.get(defaultKey) : value;
	}

	@Override
	@Nullable
	public ResourceLocation getKey(V value) {
		return keyOf.get(value);
	}

	@Override
	@Nullable
	public ResourceLocation m_7981_(V value) {
		return keyOf.get(value);
	}

	@Override
	public Optional<V> m_6612_(@Nullable ResourceLocation id) {
		return Optional.ofNullable(byKey.get(id));
	}

	@Override
	public Iterator<V> iterator() {
		return byKey.values().iterator();
	}
}
