/** Stand-in for Forge's IForgeRegistry (stubs/, not the real class): the Forge view of a registry. */
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
	void register(ResourceLocation key, V value);

	boolean containsKey(ResourceLocation key);

	/** The entry, or the registry's default entry (if it has one) for an unknown id. */
	@Nullable
	V getValue(ResourceLocation key);

	@Nullable
	ResourceLocation getKey(V value);
}
