/** Stand-in for Minecraft's BushBlock: a plant block, one the map colour audit's class rules name (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
