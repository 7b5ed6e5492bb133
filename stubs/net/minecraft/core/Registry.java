/** Stand-in for Minecraft's Registry (stubs/, not the real class): the vanilla view of an id-to-entry registry. */
package net.minecraft.core;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	/** getKey: the id of an entry, or null when it is not registered. */
	@Nullable
	ResourceLocation m_7981_(T value);

	/** getOptional */
	Optional<T> m_6612_(@Nullable ResourceLocation id);
}
