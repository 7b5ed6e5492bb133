/**
 * Stand-in for Minecraft's Item (stubs/, not the real class). A test item that carries an item
 * handler (a backpack) overrides {@link #initCapabilities}, as a Forge item does.
 */
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
	private final int maxStackSize;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	/** Forge's hook: the capabilities a new stack of this item carries, or null for none. */
	@Nullable
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		return null;
	}

	@Override
	public String toString() {
		ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(this);
		return key == null ? super.toString() : key.m_135815_();
	}

	/** Stand-in for Item.Properties. */
	public static class Properties {
		int maxStackSize = 64;

		public Properties stacksTo(int max) {
			this.maxStackSize = max;
			return this;
		}
	}
}
