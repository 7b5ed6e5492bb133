/** Stand-in for Minecraft's ServerStatsCounter (stubs/, not the real class): a player's statistic values. */
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class ServerStatsCounter {
	private final Map<Stat<?>, Integer> values = new HashMap<>();

	/** getValue: 0 for a statistic never awarded. */
	public int m_13015_(Stat<?> stat) {
		return values.getOrDefault(stat, 0);
	}

	public void increment(Player player, Stat<?> stat, int amount) {
		values.merge(stat, amount, Integer::sum);
	}
}
