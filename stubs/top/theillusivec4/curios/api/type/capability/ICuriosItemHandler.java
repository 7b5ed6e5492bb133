/** Stand-in for Curios' ICuriosItemHandler (stubs/, not the real interface): an entity's curios inventory. */
package top.theillusivec4.curios.api.type.capability;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface ICuriosItemHandler {
	/** Every equipped curio slot, as one handler. */
	IItemHandlerModifiable getEquippedCurios();
}
