package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's LootTable (stubs/, not the real class): its pools, in a list as Forge keeps them. */
public class LootTable {
	private final List<LootPool> pools;

	public LootTable(LootPool... pools) {
		this.pools = new ArrayList<>(List.of(pools));
	}
}
