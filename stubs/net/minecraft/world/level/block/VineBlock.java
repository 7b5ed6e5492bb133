/** Stand-in for Minecraft's VineBlock: vines, one the map colour audit's class rules name (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(Properties properties) {
        super(properties);
    }
}
