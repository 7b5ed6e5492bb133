/** Stand-in for Immersive Aircraft's InventoryVehicleEntity (stubs/, not the real class): a vehicle with one slot per described slot. */
package immersive_aircraft.entity;

import immersive_aircraft.entity.inventory.SparseSimpleInventory;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class InventoryVehicleEntity extends Entity {
	private final VehicleInventoryDescription description;
	private final SparseSimpleInventory inventory;

	public InventoryVehicleEntity(EntityType<?> type, Level level, VehicleInventoryDescription description) {
		super(type, level);
		this.description = description;
		this.inventory = new SparseSimpleInventory(description.getSlots().size());
	}

	public VehicleInventoryDescription getInventoryDescription() {
		return description;
	}

	public SparseSimpleInventory getInventory() {
		return inventory;
	}
}
