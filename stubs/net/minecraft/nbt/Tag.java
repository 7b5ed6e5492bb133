/** Stand-in for Minecraft's NBT Tag (stubs/, not the real class). */
package net.minecraft.nbt;

public interface Tag {
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;

	/** The type id: 8 string, 9 list, 10 compound. */
	byte getId();

	Tag copy();
}
