/** Stand-in for Immersive Aircraft's VehicleScreenHandler (stubs/, not the real class): the vehicle's slots, then the player's 36, and its shift-click move. */
package immersive_aircraft.screen;

import immersive_aircraft.entity.InventoryVehicleEntity;
import immersive_aircraft.entity.inventory.slots.SlotDescription;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class VehicleScreenHandler extends AbstractContainerMenu {
	private final int vehicleSlots;

	public VehicleScreenHandler(int id, Inventory playerInventory, InventoryVehicleEntity vehicle) {
		super(null, id);
		for (SlotDescription slot : vehicle.getInventoryDescription().getSlots()) addSlot(new Slot(vehicle.getInventory(), slot.index()));
		vehicleSlots = f_38839_.size();
		for (int i = 0; i < 36; i++) addSlot(new Slot(playerInventory, (i + 9) % 36));
	}

	/** A vehicle slot's stack goes to the player's slots, a player's stack into the vehicle; the moved stack shrinks in place. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (index < vehicleSlots) {
			if (!this.m_38903_(stack, vehicleSlots, f_38839_.size(), true)) return ItemStack.f_41583_;
		} else if (!this.m_38903_(stack, 0, vehicleSlots, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}
}
