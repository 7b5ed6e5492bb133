/** Stand-in for Immersive Weathering's BlockGrowthHandler: universal and per-block growths per tick source; tickBlock builds its biome supplier first, then runs them (stubs/, not the real class). */
package com.ordana.immersive_weathering.data.block_growths;

import com.google.common.base.Suppliers;
import com.ordana.immersive_weathering.data.block_growths.growths.IBlockGrowth;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockGrowthHandler {

	private static final Map<TickSource, Set<IBlockGrowth>> UNIVERSAL_GROWTHS = new EnumMap<>(TickSource.class);
	private static final Map<TickSource, Map<Block, Set<IBlockGrowth>>> GROWTHS = new EnumMap<>(TickSource.class);

	/** Biome suppliers built so far. */
	public static int biomeSuppliersBuilt;

	private BlockGrowthHandler() {
	}

	/** Stands for a growth read from a data pack; a null block makes it universal. */
	public static void addGrowth(TickSource source, Block block, IBlockGrowth growth) {
		if (block == null) UNIVERSAL_GROWTHS.computeIfAbsent(source, s -> new HashSet<>()).add(growth);
		else GROWTHS.computeIfAbsent(source, s -> new HashMap<>()).computeIfAbsent(block, b -> new HashSet<>()).add(growth);
	}

	public static void clearGrowths() {
		UNIVERSAL_GROWTHS.clear();
		GROWTHS.clear();
	}

	public static Optional<Set<IBlockGrowth>> getBlockGrowths(TickSource source, Block block) {
		return Optional.ofNullable(GROWTHS.getOrDefault(source, Map.of()).get(block));
	}

	public static void tickBlock(TickSource source, BlockState state, ServerLevel level, BlockPos pos) {
		biomeSuppliersBuilt++;
		// The stand-in level has no biomes; its dimension stands for the biome lookup.
		Supplier<?> biome = Suppliers.memoize(level::m_46472_);
		for (IBlockGrowth growth : UNIVERSAL_GROWTHS.getOrDefault(source, Set.of())) growth.tryGrowing(pos, state, level, biome);
		getBlockGrowths(source, state.m_60734_()).ifPresent(set -> set.forEach(g -> g.tryGrowing(pos, state, level, biome)));
	}
}
