/** Stand-in for Minecraft's ChestMenu: rows of 9 slots over a container, then the player's 36, and its shift-click move (stubs/, not the real class). */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final int containerSlots;

	public ChestMenu(int id, Inventory inventory, Container container, int rows) {
		super(null, id);
		containerSlots = rows * 9;
		for (int i = 0; i < containerSlots; i++) addSlot(new Slot(container, i));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36));
	}

	/** A chest slot's stack goes to the player's slots, a player's stack into the chest; the moved stack shrinks in place. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (index < containerSlots) {
			if (!this.m_38903_(stack, containerSlots, this.f_38839_.size(), true)) return ItemStack.f_41583_;
		} else if (!this.m_38903_(stack, 0, containerSlots, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
