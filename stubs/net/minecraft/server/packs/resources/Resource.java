/** Stand-in for Minecraft's Resource (stubs/, not the real class): a resource a pack provides, only listed here. */
package net.minecraft.server.packs.resources;

public class Resource {
}
