/** Stand-in for Minecraft's ItemLike (stubs/, not the real class): anything a stack can be made of. */
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item asItem();
}
