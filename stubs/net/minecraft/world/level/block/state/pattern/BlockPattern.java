/**
 * Stand-in for Minecraft's BlockPattern (stubs/, not the real class): cells given as offsets from the block
 * just placed, each with a test on the state there; it is looked for as given and turned a quarter.
 */
package net.minecraft.world.level.block.state.pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPattern {
    private final Map<BlockPos, Predicate<BlockState>> cells;

    public BlockPattern(Map<BlockPos, Predicate<BlockState>> cells) {
        this.cells = cells;
    }

    /** The match at {@code pos} in either turn, or null when every cell does not hold. */
    @Nullable
    public BlockPatternMatch find(LevelReader level, BlockPos pos) {
        for (boolean turned : new boolean[] {false, true}) {
            List<BlockPos> matched = new ArrayList<>();
            for (Map.Entry<BlockPos, Predicate<BlockState>> cell : cells.entrySet()) {
                BlockPos offset = cell.getKey();
                BlockPos at = new BlockPos(pos.m_123341_() + (turned ? offset.m_123343_() : offset.m_123341_()),
                        pos.m_123342_() + offset.m_123342_(), pos.m_123343_() + (turned ? offset.m_123341_() : offset.m_123343_()));
                if (cell.getValue().test(level.m_8055_(at))) {
                    matched.add(at);
                }
            }
            if (matched.size() == cells.size()) {
                return new BlockPatternMatch(matched);
            }
        }
        return null;
    }

    /** The positions a found pattern covers. */
    public static class BlockPatternMatch {
        private final List<BlockPos> blocks;

        public BlockPatternMatch(List<BlockPos> blocks) {
            this.blocks = blocks;
        }

        public List<BlockPos> blocks() {
            return blocks;
        }
    }
}
