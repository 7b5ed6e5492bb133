/** Stand-in for Forge's BlockSnapshot: the block state at a position, captured before a change (stubs/, not the real class). */
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState replaced;

    private BlockSnapshot(LevelAccessor level, BlockPos pos, BlockState replaced) {
        this.level = level;
        this.pos = pos;
        this.replaced = replaced;
    }

    public static BlockSnapshot create(ResourceKey<Level> dimension, LevelAccessor level, BlockPos pos) {
        return new BlockSnapshot(level, pos, level.m_8055_(pos));
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** The state captured when the snapshot was taken. */
    public BlockState getReplacedBlock() {
        return replaced;
    }

    /** The state at the position now. */
    public BlockState getCurrentBlock() {
        return level.m_8055_(pos);
    }
}
