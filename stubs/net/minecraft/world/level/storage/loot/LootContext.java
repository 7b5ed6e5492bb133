package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's LootContext (stubs/, not the real class): the random source of a roll. */
public class LootContext {
	private final RandomSource random;

	public LootContext(RandomSource random) {
		this.random = random;
	}

	public RandomSource getRandom() {
		return random;
	}
}
