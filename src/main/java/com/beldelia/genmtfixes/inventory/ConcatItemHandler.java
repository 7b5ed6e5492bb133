package com.beldelia.genmtfixes.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * An {@link IItemHandler} over an ordered list of others, exposed as one contiguous slot range.
 * Each slot is forwarded to the part that owns it.
 */
public final class ConcatItemHandler implements IItemHandler {

    private final IItemHandler[] parts;
    /** {@code offsets[i]} is the first slot of {@code parts[i]}. */
    private final int[] offsets;
    private final int size;

    public ConcatItemHandler(List<IItemHandler> handlers) {
        // Part sizes are read once here. If a part's getSlots changes later, offsets and size go
        // stale.
        this.parts = handlers.toArray(new IItemHandler[0]);
        this.offsets = new int[parts.length];
        int total = 0;
        for (int i = 0; i < parts.length; i++) {
            // Example: parts with 9, 0 and 27 slots give offsets 0, 9, 9 and size 36.
            offsets[i] = total;
            total += parts[i].getSlots();
        }
        this.size = total;
    }

    /** The index of the part that owns {@code slot}, or -1 if out of range. */
    private int partFor(int slot) {
        if (slot < 0 || slot >= size) {
            return -1;
        }
        // Searching from the last part down skips zero-slot parts that share an offset. In the
        // example, slot 9 maps to the 27-slot part, not the empty one.
        for (int i = parts.length - 1; i >= 0; i--) {
            if (slot >= offsets[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSlots() {
        return size;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int i = partFor(slot);
        return i < 0 ? ItemStack.f_41583_ : parts[i].getStackInSlot(slot - offsets[i]);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        int i = partFor(slot);
        // An out-of-range insert returns the whole stack, meaning nothing was taken.
        return i < 0 ? stack : parts[i].insertItem(slot - offsets[i], stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int i = partFor(slot);
        return i < 0 ? ItemStack.f_41583_ : parts[i].extractItem(slot - offsets[i], amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        int i = partFor(slot);
        return i < 0 ? 0 : parts[i].getSlotLimit(slot - offsets[i]);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int i = partFor(slot);
        return i >= 0 && parts[i].isItemValid(slot - offsets[i], stack);
    }
}
