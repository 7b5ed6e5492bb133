/** Stand-in for Alex's Mobs' TileEntityLeafcutterAnthill: stored ants leave the hill through addAntToWorld, which fails when the block above is not air or the level refuses the ant (stubs/, not the real class). */
package com.github.alexthe666.alexsmobs.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityLeafcutterAnthill extends BlockEntity {

	private static final EntityType<Entity> ANT = new EntityType<>();

	/** Stored ants. */
	public final List<Ant> ants = new ArrayList<>();

	public TileEntityLeafcutterAnthill(BlockPos pos, BlockState state) {
		super(new BlockEntityType<>(), pos, state);
	}

	/** One ant waiting in the hill. */
	public static final class Ant {
	}

	/** The block-entity tick: each stored ant tries to leave. */
	public void tickAnts() {
		releaseAnts(BeehiveBlockEntity.BeeReleaseStatus.BEE_RELEASED);
	}

	/** EMERGENCY when a player breaks or angers the hill. */
	public List<Entity> releaseAnts(BeehiveBlockEntity.BeeReleaseStatus status) {
		List<Entity> released = new ArrayList<>();
		BlockState state = m_58904_().m_8055_(m_58899_());
		ants.removeIf(ant -> addAntToWorld(state, ant, released, status));
		return released;
	}

	private boolean addAntToWorld(BlockState state, Ant ant, List<Entity> released, BeehiveBlockEntity.BeeReleaseStatus status) {
		Level level = m_58904_();
		BlockPos above = m_58899_().m_7494_();
		if (level.m_8055_(above).m_60734_() != Blocks.f_50016_) return false;
		Entity entity = new Entity(ANT, level);
		entity.setPos(above.m_123341_() + 0.5, above.m_123342_(), above.m_123343_() + 0.5);
		if (!level.m_7967_(entity)) return false;
		released.add(entity);
		return true;
	}
}
