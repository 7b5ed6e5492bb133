/** Stand-in for Minecraft's Stats (stubs/, not the real class): the statistic types the mod reads. */
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
	/** ITEM_USED */
	public static final StatType<Item> f_12982_ = new StatType<>("used");

	private Stats() {
	}
}
