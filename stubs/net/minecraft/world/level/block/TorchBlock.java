/** Stand-in for Minecraft's TorchBlock: a standing torch, one the map colour audit's class rules name (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class TorchBlock extends Block {
    public TorchBlock(Properties properties) {
        super(properties);
    }
}
