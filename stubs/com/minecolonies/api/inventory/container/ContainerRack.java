/** Stand-in for MineColonies' ContainerRack: a rack's 27 slots, then the player's 36, and its shift-click move (stubs/, not the real class). */
package com.minecolonies.api.inventory.container;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ContainerRack extends AbstractContainerMenu {

	public ContainerRack(int id, Inventory inventory) {
		super(null, id);
		SimpleContainer own = new SimpleContainer(27);
		for (int i = 0; i < 27; i++) addSlot(new Slot(own, i));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36));
	}

	/** An own slot's stack goes to the player's slots, a player's stack into the own slots; the moved stack shrinks in place. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (index < 27) {
			if (!this.m_38903_(stack, 27, this.f_38839_.size(), true)) return ItemStack.f_41583_;
		} else if (!this.m_38903_(stack, 0, 27, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
