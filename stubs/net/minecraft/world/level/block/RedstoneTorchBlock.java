/** Stand-in for Minecraft's RedstoneTorchBlock: a torch the map colour audit's torch rule leaves out (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class RedstoneTorchBlock extends TorchBlock {
    public RedstoneTorchBlock(Properties properties) {
        super(properties);
    }
}
