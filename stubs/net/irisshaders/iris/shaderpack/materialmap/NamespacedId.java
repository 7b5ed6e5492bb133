/** Stand-in for Iris's NamespacedId: the key of a shader pack's item id map (stubs/, not the real class). */
package net.irisshaders.iris.shaderpack.materialmap;

public record NamespacedId(String namespace, String name) {
}
