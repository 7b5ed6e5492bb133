/**
 * Stand-in for Minecraft's BuiltInRegistries (stubs/, not the real class). The block and item
 * registries are the same objects as {@code ForgeRegistries.BLOCKS} and {@code ForgeRegistries.ITEMS}.
 */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {
	/** BLOCK */
	public static final Registry<Block> f_256975_ = new ForgeRegistry<>(new ResourceLocation("air"));
	/** ITEM */
	public static final Registry<Item> f_257033_ = new ForgeRegistry<>(new ResourceLocation("air"));
	/** ENTITY_TYPE */
	public static final Registry<EntityType<?>> f_256780_ = new ForgeRegistry<>(null);

	static {
		// The entries the block and item registries fall back to, registered as the registries are first used.
		((ForgeRegistry<Block>) f_256975_).register(new ResourceLocation("air"), Blocks.f_50016_);
		((ForgeRegistry<Item>) f_257033_).register(new ResourceLocation("air"), Items.AIR);
	}

	private BuiltInRegistries() {
	}
}
