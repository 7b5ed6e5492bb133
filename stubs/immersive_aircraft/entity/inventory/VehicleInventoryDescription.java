/** Stand-in for Immersive Aircraft's VehicleInventoryDescription (stubs/, not the real class): a vehicle's slots in index order. */
package immersive_aircraft.entity.inventory;

import java.util.ArrayList;
import java.util.List;

import immersive_aircraft.entity.inventory.slots.SlotDescription;

public class VehicleInventoryDescription {
	/** The slot type of general cargo. */
	public static final String INVENTORY = "inventory";

	private final List<SlotDescription> slots = new ArrayList<>();

	/** Adds a slot of the given type at the next index. */
	public VehicleInventoryDescription addSlot(String type) {
		slots.add(new SlotDescription(type, slots.size()));
		return this;
	}

	public List<SlotDescription> getSlots() {
		return slots;
	}
}
