/** Stand-in for Minecraft's Blocks: air, what an empty position holds, and the blocks golems are built of (stubs/, not the real class). */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.of().noCollission());
    public static final Block SNOW_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_BLOCK = new Block(BlockBehaviour.Properties.of());
}
