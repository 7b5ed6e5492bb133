/**
 * Stand-in for Minecraft's CarvedPumpkinBlock (stubs/, not the real class): placed, it looks for the
 * snow-golem pattern and then the iron-golem pattern under it; on a match it clears the pattern blocks
 * and then adds the golem.
 */
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockPattern;

public class CarvedPumpkinBlock extends Block {
    private static final Predicate<BlockState> PUMPKIN = state -> state.m_60734_() instanceof CarvedPumpkinBlock;
    private static final Predicate<BlockState> SNOW = state -> state.m_60734_() == Blocks.SNOW_BLOCK;
    private static final Predicate<BlockState> IRON = state -> state.m_60734_() == Blocks.IRON_BLOCK;
    private static final BlockPattern SNOW_GOLEM_FULL = new BlockPattern(Map.of(
            new BlockPos(0, 0, 0), PUMPKIN, new BlockPos(0, -1, 0), SNOW, new BlockPos(0, -2, 0), SNOW));
    private static final BlockPattern IRON_GOLEM_FULL = new BlockPattern(Map.of(
            new BlockPos(0, 0, 0), PUMPKIN, new BlockPos(0, -1, 0), IRON, new BlockPos(0, -2, 0), IRON,
            new BlockPos(-1, -1, 0), IRON, new BlockPos(1, -1, 0), IRON));

    public CarvedPumpkinBlock(Properties properties) {
        super(properties);
    }

    /** The game calls this once the block is set over {@code oldState}; the level stand-in does not, the caller does. */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (oldState.m_60734_() != state.m_60734_()) {
            trySpawnGolem(level, pos);
        }
    }

    private void trySpawnGolem(Level level, BlockPos pos) {
        BlockPos feet = new BlockPos(pos.m_123341_(), pos.m_123342_() - 2, pos.m_123343_());
        BlockPattern.BlockPatternMatch match = SNOW_GOLEM_FULL.find(level, pos);
        if (match != null) {
            spawnGolemInWorld(level, match, new SnowGolem(EntityType.SNOW_GOLEM, level), feet);
            return;
        }
        match = IRON_GOLEM_FULL.find(level, pos);
        if (match != null) {
            spawnGolemInWorld(level, match, new IronGolem(EntityType.IRON_GOLEM, level), feet);
        }
    }

    private static void spawnGolemInWorld(Level level, BlockPattern.BlockPatternMatch match, Entity golem, BlockPos at) {
        clearPatternBlocks(level, match);
        golem.setPos(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        level.m_7967_(golem);
    }

    private static void clearPatternBlocks(Level level, BlockPattern.BlockPatternMatch match) {
        for (BlockPos pos : match.blocks()) {
            level.setBlockAndUpdate(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
