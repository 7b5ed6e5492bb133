/** Stand-in for Minecraft's DispenserMenu: nine dispenser slots, then the player's 36, and its shift-click move (stubs/, not the real class). */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DispenserMenu extends AbstractContainerMenu {

	public DispenserMenu(int id, Inventory inventory) {
		super(null, id);
		SimpleContainer dispenser = new SimpleContainer(9);
		for (int i = 0; i < 9; i++) addSlot(new Slot(dispenser, i));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36));
	}

	/** A dispenser slot's stack goes to the player's slots, a player's stack into the dispenser; the moved stack shrinks in place. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (index < 9) {
			if (!this.m_38903_(stack, 9, this.f_38839_.size(), true)) return ItemStack.f_41583_;
		} else if (!this.m_38903_(stack, 0, 9, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
