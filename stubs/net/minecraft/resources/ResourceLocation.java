/** Stand-in for Minecraft's ResourceLocation (stubs/, not the real class): a namespace:path id. */
package net.minecraft.resources;

import javax.annotation.Nullable;

public class ResourceLocation {
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		if (!validNamespace(namespace) || !validPath(path)) {
			// This stub throws IllegalArgumentException here, whereas Minecraft throws its own
			// ResourceLocationException for an invalid namespace or path.
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	/** {@code "ns:path"}, or {@code "path"} in the {@code minecraft} namespace. */
	public ResourceLocation(String id) {
		this(namespaceOf(id), pathOf(id));
	}

	/** tryParse: the id, or null when it is not a valid one. */
	@Nullable
	public static ResourceLocation m_135820_(String id) {
		String namespace = namespaceOf(id);
		String path = pathOf(id);
		return validNamespace(namespace) && validPath(path) ? new ResourceLocation(namespace, path) : null;
	}

	/** getNamespace */
	public String m_135827_() {
		return namespace;
	}

	/** getPath */
	public String m_135815_() {
		return path;
	}

	private static String namespaceOf(String id) {
		int colon = id.indexOf(':');
		return colon > 0 ? id.substring(0, colon) : "minecraft";
	}

	private static String pathOf(String id) {
		int colon = id.indexOf(':');
		return colon >= 0 ? id.substring(colon + 1) : id;
	}

	private static boolean validNamespace(String s) {
		return s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	private static boolean validPath(String s) {
		return s.chars().allMatch(c -> c == '/' || c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
