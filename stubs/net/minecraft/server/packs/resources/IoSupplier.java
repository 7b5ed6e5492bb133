/** Stand-in for Minecraft's IoSupplier (stubs/, not the real class): a supplier that may throw IOException. */
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
	/** get */
	T m_247737_() throws IOException;
}
