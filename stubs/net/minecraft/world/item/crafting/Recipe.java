/** Stand-in for Minecraft's Recipe (stubs/, not the real class): what a recipe makes. */
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C> {
	/** getResultItem */
	ItemStack m_8043_(RegistryAccess registries);
}
