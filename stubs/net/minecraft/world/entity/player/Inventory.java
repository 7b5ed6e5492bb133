/**
 * Stand-in for Minecraft's player Inventory (stubs/, not the real class). Slots 0-35 are the main
 * items (0-8 the hotbar), 36-39 the armour, 40 the off hand.
 */
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	/** items */
	public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
	/** selected: the hotbar slot held in the main hand */
	public int f_35977_;
	/** player */
	public final Player f_35978_;
	private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, armor, offhand);

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	public ItemStack getSelected() {
		return f_35974_.get(f_35977_);
	}

	@Override
	public int m_6643_() {
		return f_35974_.size() + armor.size() + offhand.size();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		for (NonNullList<ItemStack> part : compartments) {
			if (slot < part.size()) {
				return slot >= 0 ? part.get(slot) : ItemStack.f_41583_;
			}
			slot -= part.size();
		}
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		for (NonNullList<ItemStack> part : compartments) {
			if (slot < part.size()) {
				part.set(slot, stack);
				return;
			}
			slot -= part.size();
		}
	}

	@Override
	public void m_6596_() {
	}

	/**
	 * add: tops up matching stacks (the selected slot first, then the off hand, then the main slots in
	 * order), then fills empty main slots; the given stack shrinks by what was stored. Returns
	 * whether anything was stored.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_()) {
			return false;
		}
		int before = stack.m_41613_();
		if (stack.isStackable()) {
			topUp(f_35974_.get(f_35977_), stack);
			topUp(offhand.get(0), stack);
			for (ItemStack present : f_35974_) {
				topUp(present, stack);
			}
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (f_35974_.get(i).m_41619_()) {
				f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_()))));
			}
		}
		return stack.m_41613_() < before;
	}

	private void topUp(ItemStack present, ItemStack stack) {
		if (stack.m_41619_() || present.m_41619_() || !ItemStack.m_150942_(present, stack)) {
			return;
		}
		int moved = Math.min(stack.m_41613_(), Math.min(present.m_41741_(), m_6893_()) - present.m_41613_());
		if (moved > 0) {
			present.m_41769_(moved);
			stack.m_41774_(moved);
		}
	}
}
