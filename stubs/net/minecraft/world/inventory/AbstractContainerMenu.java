/**
 * Stand-in for Minecraft's AbstractContainerMenu (stubs/, not the real class): a menu's slots and the
 * stack moving its shift-click handler is built on. Syncs to the client are only counted.
 */
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	/** slots */
	public final NonNullList<Slot> f_38839_ = NonNullList.create();
	private int broadcasts;
	private int fullSyncs;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
	}

	protected Slot addSlot(Slot slot) {
		slot.index = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	/** getSlot */
	public Slot m_38853_(int index) {
		return f_38839_.get(index);
	}

	/** quickMoveStack: the shift-click handler. */
	public abstract ItemStack m_7648_(Player player, int index);

	/**
	 * moveItemStackTo: moves {@code stack} into slots {@code start} (inclusive) to {@code end}
	 * (exclusive), from the end when {@code reverse}: first topping up slots holding the same item and
	 * tags, then into the first empty slot that accepts it. The stack shrinks by what moved; returns
	 * whether anything moved.
	 */
	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.isStackable()) {
			for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
				Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
				ItemStack present = slot.m_7993_();
				if (!present.m_41619_() && ItemStack.m_150942_(present, stack)) {
					int room = slot.getMaxStackSize(present) - present.m_41613_();
					int amount = Math.min(room, stack.m_41613_());
					if (amount > 0) {
						present.m_41769_(amount);
						stack.m_41774_(amount);
						slot.setChanged();
						moved = true;
					}
				}
			}
		}
		for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
			Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
			if (slot.m_7993_().m_41619_() && slot.mayPlace(stack)) {
				slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
				moved = true;
				break;
			}
		}
		return moved;
	}

	/** broadcastChanges: counted here. */
	public void m_38946_() {
		broadcasts++;
	}

	/** sendAllDataToRemote: counted here. */
	public void m_150429_() {
		fullSyncs++;
	}

	public int getBroadcastCount() {
		return broadcasts;
	}

	public int getFullSyncCount() {
		return fullSyncs;
	}
}
