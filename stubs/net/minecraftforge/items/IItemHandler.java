/** Stand-in for Forge's IItemHandler (stubs/, not the real interface): slots that take and give stacks. */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
	int getSlots();

	/** The live stack in the slot; callers must not change it. */
	ItemStack getStackInSlot(int slot);

	/** Returns what did not fit; the given stack is left unchanged. */
	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

	ItemStack extractItem(int slot, int amount, boolean simulate);

	int getSlotLimit(int slot);

	boolean isItemValid(int slot, ItemStack stack);
}
