/** Stand-in for Minecraft's FenceGateBlock: a fence gate, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
    public FenceGateBlock(Properties properties) {
        super(properties);
    }
}
