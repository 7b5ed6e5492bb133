/** Stand-in for Sophisticated Storage's LimitedBarrelBlockEntity (stubs/, not the real class): a barrel at a position. */
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LimitedBarrelBlockEntity extends BlockEntity {
	public LimitedBarrelBlockEntity(BlockPos pos, BlockState state) {
		super(null, pos, state);
	}
}
