/** Stand-in for Sophisticated Core's IStorageWrapper (stubs/, not the real interface): a storage's contents as one item handler. */
package net.p3pp3rf1y.sophisticatedcore.api;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IStorageWrapper {
	/** The handler other blocks and menus put items into and take them from. */
	IItemHandlerModifiable getInventoryForInputOutput();
}
