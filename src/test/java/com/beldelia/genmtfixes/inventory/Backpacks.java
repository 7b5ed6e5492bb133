package com.beldelia.genmtfixes.inventory;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

/** The carried container the tests use: every stack of it offers its own nine-slot item handler. */
public final class Backpacks {

	public static final Item BACKPACK = new Item(new Item.Properties().stacksTo(1)) {
		@Override
		public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
			ItemStackHandler contents = new ItemStackHandler(9);
			return new ICapabilityProvider() {
				@Override
				public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
					return cap == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> contents).cast() : LazyOptional.empty();
				}
			};
		}
	};

	private Backpacks() {
	}

	/** The handler of the backpack in the given slot of the player's inventory. */
	public static ItemStackHandler contents(Player player, int slot) {
		return (ItemStackHandler) player.m_150109_().f_35974_.get(slot).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
	}
}
