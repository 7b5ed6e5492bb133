/** Stand-in for Extended Crafting's AdvancedTableContainer: a result slot, a 5x5 grid, then the player's 36, and its shift-click move (stubs/, not the real class). */
package com.blakebr0.extendedcrafting.container;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AdvancedTableContainer extends AbstractContainerMenu {

	private static final int GRID_END = 1 + 5 * 5;

	public AdvancedTableContainer(int id, Inventory inventory) {
		super(null, id);
		SimpleContainer table = new SimpleContainer(GRID_END);
		for (int i = 0; i < GRID_END; i++) addSlot(new Slot(table, i));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36));
	}

	/** The result and the grid go to the player's slots, a player's stack into the grid; the moved stack shrinks in place. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		int end = this.f_38839_.size();
		if (index == 0) {
			if (!this.m_38903_(stack, GRID_END, end, true)) return ItemStack.f_41583_;
		} else if (index < GRID_END) {
			if (!this.m_38903_(stack, GRID_END, end, false)) return ItemStack.f_41583_;
		} else if (!this.m_38903_(stack, 1, GRID_END, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
