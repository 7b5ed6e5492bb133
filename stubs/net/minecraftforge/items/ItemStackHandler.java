/**
 * Stand-in for Forge's ItemStackHandler (stubs/, not the real class): an item handler over its own
 * array of slots. Insert and extract go through {@link #getStackInSlot}/{@link #setStackInSlot}, so a
 * subclass may keep its stacks elsewhere.
 */
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected final ItemStack[] stacks;

	public ItemStackHandler(int size) {
		stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.f_41583_);
	}

	@Override
	public int getSlots() {
		return stacks.length;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return stacks[slot];
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks[slot] = stack;
		onContentsChanged(slot);
	}

	@Override
	public int getSlotLimit(int slot) {
		return 64;
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return true;
	}

	/** Merges up to the slot and stack limits into an empty or matching slot. */
	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.m_41619_() || !isItemValid(slot, stack)) {
			return stack;
		}
		ItemStack present = getStackInSlot(slot);
		if (!present.m_41619_() && !ItemStack.m_150942_(present, stack)) {
			return stack;
		}
		int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - present.m_41613_();
		int moved = Math.min(room, stack.m_41613_());
		if (moved <= 0) {
			return stack;
		}
		if (!simulate) {
			if (present.m_41619_()) {
				setStackInSlot(slot, stack.m_255036_(moved));
			} else {
				present.m_41769_(moved);
				onContentsChanged(slot);
			}
		}
		return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack present = getStackInSlot(slot);
		int taken = Math.min(amount, Math.min(present.m_41613_(), present.m_41741_()));
		if (taken <= 0) {
			return ItemStack.f_41583_;
		}
		if (simulate) {
			return present.m_255036_(taken);
		}
		ItemStack out = present.m_41620_(taken);
		if (present.m_41619_()) {
			setStackInSlot(slot, ItemStack.f_41583_);
		} else {
			onContentsChanged(slot);
		}
		return out;
	}

	protected void onContentsChanged(int slot) {
	}
}
