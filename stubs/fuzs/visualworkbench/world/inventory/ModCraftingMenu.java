/** Stand-in for Visual Workbench's ModCraftingMenu: a result slot, a 3x3 grid, the player's 27 main and 9 hotbar slots, and its shift-click move (stubs/, not the real class). */
package fuzs.visualworkbench.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ModCraftingMenu extends AbstractContainerMenu {

	public ModCraftingMenu(int id, Inventory inventory) {
		super(null, id);
		SimpleContainer table = new SimpleContainer(10);
		for (int i = 0; i < 10; i++) addSlot(new Slot(table, i));
		for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, (i + 9) % 36));
	}

	/** Result and grid go to the player's slots; a player's stack goes into the grid, else between main and hotbar. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (index == 0) {
			if (!this.m_38903_(stack, 10, 46, true)) return ItemStack.f_41583_;
		} else if (index >= 10) {
			if (!this.m_38903_(stack, 1, 10, false)) {
				if (index < 37) {
					if (!this.m_38903_(stack, 37, 46, false)) return ItemStack.f_41583_;
				} else if (!this.m_38903_(stack, 10, 37, false)) {
					return ItemStack.f_41583_;
				}
			}
		} else if (!this.m_38903_(stack, 10, 46, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
