/** Stand-in for Immersive Aircraft's EngineVehicle (stubs/, not the real class): a vehicle with an engine. */
package immersive_aircraft.entity;

import immersive_aircraft.entity.inventory.VehicleInventoryDescription;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EngineVehicle extends InventoryVehicleEntity {
	public EngineVehicle(EntityType<?> type, Level level, VehicleInventoryDescription description) {
		super(type, level, description);
	}
}
