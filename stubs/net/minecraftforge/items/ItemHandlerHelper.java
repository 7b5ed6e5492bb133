/** Stand-in for Forge's ItemHandlerHelper (stubs/, not the real class). */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
	private ItemHandlerHelper() {
	}

	/**
	 * Inserts into slots already holding the same item and tags first, then into empty slots, in
	 * slot order. Returns what is left.
	 */
	public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
		if (handler == null || stack.m_41619_()) {
			return stack;
		}
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
			for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) {
				ItemStack present = handler.getStackInSlot(i);
				boolean fits = pass == 0
						? !present.m_41619_() && stack.isStackable() && ItemStack.m_150942_(present, stack)
						: present.m_41619_();
				if (fits) {
					stack = handler.insertItem(i, stack, simulate);
				}
			}
		}
		return stack;
	}
}
