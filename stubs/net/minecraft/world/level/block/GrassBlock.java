/** Stand-in for Minecraft's GrassBlock: grass, one the map colour audit's class rules name (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class GrassBlock extends Block {
    public GrassBlock(Properties properties) {
        super(properties);
    }
}
