/** Stand-in for Minecraft's LeavesBlock: leaves, one the map colour audit's class rules name (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
