/** Stand-in for Minecraft's Blocks: only air, what an empty position holds (stubs/, not the real class). */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.of().noCollission());
}
