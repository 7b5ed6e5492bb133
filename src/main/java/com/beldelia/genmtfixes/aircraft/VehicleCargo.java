/*
 * Puts a gathered item stack into the cargo slots of the vehicle the player rides, when that
 * vehicle has an inventory. The stack is changed in place, so the caller keeps whatever did not
 * fit, and the boolean tells whether any items moved.
 */
package com.beldelia.genmtfixes.aircraft;

import immersive_aircraft.entity.InventoryVehicleEntity;
import immersive_aircraft.entity.inventory.SparseSimpleInventory;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.entity.inventory.slots.SlotDescription;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Moves an item stack into the cargo slots of the Immersive Aircraft vehicle the player is currently riding.
 *
 * <p>Matching stacks in cargo slots are topped up first, then empty cargo slots are filled.
 */
public final class VehicleCargo {

	private VehicleCargo() {
	}

	public static boolean insertIntoRiddenVehicle(Player player, ItemStack gathered) {
		// Riding anything else, or nothing, leaves the stack untouched and returns false.
		if (player.m_20202_() instanceof InventoryVehicleEntity vehicle) return insert(vehicle, gathered);
		return false;
	}

	private static boolean insert(InventoryVehicleEntity vehicle, ItemStack gathered) {
		SparseSimpleInventory inventory = vehicle.getInventory();
		List<SlotDescription> slots = vehicle.getInventoryDescription().getSlots();

		boolean moved = false;
		for (SlotDescription slot : slots) {
			if (gathered.m_41619_()) break;
			if (!isCargo(slot)) continue;
			ItemStack existing = inventory.m_8020_(slot.index());
			if (existing.m_41619_() || !ItemStack.m_150942_(existing, gathered)) continue;
			// Room is the smaller of the two bound values minus the existing amount; for example,
			// bounds 64 and 16 with 10 already present give 6, and a result of zero or less skips
			// the slot.
			int room = Math.min(inventory.m_6893_(), existing.m_41741_()) - existing.m_41613_();
			if (room <= 0) continue;
			int move = Math.min(room, gathered.m_41613_());
			existing.m_41769_(move);
			gathered.m_41774_(move);
			moved = true;
		}
		for (SlotDescription slot : slots) {
			if (gathered.m_41619_()) break;
			if (!isCargo(slot)) continue;
			if (!inventory.m_8020_(slot.index()).m_41619_()) continue;
			// Each empty cargo slot takes at most the smaller bound's worth, split off the
			// gathered stack.
			int move = Math.min(Math.min(inventory.m_6893_(), gathered.m_41741_()), gathered.m_41613_());
			inventory.m_6836_(slot.index(), gathered.m_41620_(move));
			moved = true;
		}
		// Called once, after both passes, and only when something moved.
		if (moved) inventory.m_6596_();
		return moved;
	}

	private static boolean isCargo(SlotDescription slot) {
		return VehicleInventoryDescription.INVENTORY.equals(slot.type());
	}
}
