/** Stand-in for Minecraft's BlockGetter: read access to block states, block entities and fluids (stubs/, not the real class). */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity */
    BlockEntity m_7702_(BlockPos pos);

    /** getFluidState: the fluid of the block state there */
    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }
}
