/** Stand-in for Minecraft's BlockItem (stubs/, not the real class): an item that places a block. */
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	/** getBlock */
	public Block m_40614_() {
		return block;
	}

	/** The state the item places for the context: its block's own state. */
	public BlockState getPlacementState(BlockPlaceContext context) {
		return block.m_49966_();
	}
}
