/** Stand-in for Minecraft's ResourceManager (stubs/, not the real class). */
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	/** listResources: the resources under the directory whose id passes the filter */
	Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
