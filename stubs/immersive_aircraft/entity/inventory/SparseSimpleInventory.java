/** Stand-in for Immersive Aircraft's SparseSimpleInventory (stubs/, not the real class): a vehicle's slots as a container. */
package immersive_aircraft.entity.inventory;

import net.minecraft.world.SimpleContainer;

public class SparseSimpleInventory extends SimpleContainer {
	public SparseSimpleInventory(int size) {
		super(size);
	}
}
