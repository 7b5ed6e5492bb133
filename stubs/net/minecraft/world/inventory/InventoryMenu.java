/** Stand-in for Minecraft's InventoryMenu (stubs/, not the real class): the player's own menu, one slot per inventory slot. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		for (int i = 0; i < inventory.m_6643_(); i++) {
			addSlot(new Slot(inventory, i));
		}
	}

	/** No caller shift-clicks in the player's own menu here: moves nothing. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		return ItemStack.f_41583_;
	}
}
