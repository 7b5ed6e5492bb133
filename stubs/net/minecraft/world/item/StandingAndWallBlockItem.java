/**
 * Stand-in for Minecraft's StandingAndWallBlockItem (stubs/, not the real class): an item with a standing
 * and a wall block, placing the wall one against a side face and the standing one otherwise.
 */
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    private final Block wallBlock;

    public StandingAndWallBlockItem(Block standingBlock, Block wallBlock, Properties properties) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
    }

    /** The state the item places for the context. */
    @Override
    public BlockState getPlacementState(BlockPlaceContext context) {
        Block block = context.getClickedFace().stepY == 0 ? wallBlock : m_40614_();
        return block.m_49966_();
    }
}
