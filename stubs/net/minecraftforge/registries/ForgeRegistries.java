/** Stand-in for Forge's ForgeRegistries (stubs/, not the real class): shares its stores with BuiltInRegistries. */
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = (ForgeRegistry<Block>) BuiltInRegistries.f_256975_;
	public static final IForgeRegistry<Item> ITEMS = (ForgeRegistry<Item>) BuiltInRegistries.f_257033_;
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(null);

	private ForgeRegistries() {
	}
}
