/** Stand-in for Immersive Aircraft's SlotDescription (stubs/, not the real class): a vehicle inventory slot's type and index. */
package immersive_aircraft.entity.inventory.slots;

public record SlotDescription(String type, int index) {
}
