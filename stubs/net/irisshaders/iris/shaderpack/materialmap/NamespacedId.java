package net.irisshaders.iris.shaderpack.materialmap;

/** Stand-in for Iris's NamespacedId: the key of a shader pack's item id map (stubs/, not the real class). */
public record NamespacedId(String namespace, String name) {
}
