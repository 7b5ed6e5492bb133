/** Stand-in for Minecraft's BlockEntity: its position and the level it is in (stubs/, not the real class). */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos worldPosition;
    private Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.worldPosition = pos;
    }

    /** getLevel */
    public Level m_58904_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return worldPosition;
    }
}
