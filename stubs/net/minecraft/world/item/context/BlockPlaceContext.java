/** Stand-in for Minecraft's BlockPlaceContext: where a block item is being placed, and against which face (stubs/, not the real class). */
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    private final BlockPos pos;
    private final Direction clickedFace;

    public BlockPlaceContext(Level level, BlockPos pos, Direction clickedFace) {
        this.level = level;
        this.pos = pos;
        this.clickedFace = clickedFace;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getClickedPos: the position the block goes to */
    public BlockPos m_8083_() {
        return pos;
    }

    public Direction getClickedFace() {
        return clickedFace;
    }
}
