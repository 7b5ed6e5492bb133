/** Stand-in for Minecraft's BakedModel (stubs/, not the real class): a baked model, compared by identity here. */
package net.minecraft.client.resources.model;

public interface BakedModel {
}
