/** Stand-in for Snow! Real Magic's SnowCoveredBlockEntity: updateOptions looks its block entity up through the level and refreshes it (stubs/, not the real class). */
package snownee.snow.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SnowCoveredBlockEntity extends BlockEntity {

	/** Set once updateOptions has reached this block entity. */
	public boolean optionsUpdated;

	public SnowCoveredBlockEntity(BlockPos pos, BlockState state) {
		super(new BlockEntityType<>(), pos, state);
	}

	public static void updateOptions(Level level, BlockPos pos) {
		if (level.m_7702_(pos) instanceof SnowCoveredBlockEntity snow) snow.optionsUpdated = true;
	}
}
