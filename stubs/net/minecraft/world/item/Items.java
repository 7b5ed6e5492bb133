/** Stand-in for Minecraft's Items (stubs/, not the real class): the item constants the mod names. */
package net.minecraft.world.item;

public final class Items {
	/** The item of an empty stack; registered as minecraft:air by BuiltInRegistries. */
	public static final Item AIR = new Item(new Item.Properties());
	/** Salvage items dropped by a broken arrow. */
	public static final Item f_42484_ = new Item(new Item.Properties());
	public static final Item f_42398_ = new Item(new Item.Properties());
	public static final Item f_42402_ = new Item(new Item.Properties());

	private Items() {
	}
}
