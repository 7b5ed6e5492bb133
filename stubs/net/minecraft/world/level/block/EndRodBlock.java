/** Stand-in for Minecraft's EndRodBlock: an end rod, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class EndRodBlock extends Block {
    public EndRodBlock(Properties properties) {
        super(properties);
    }
}
