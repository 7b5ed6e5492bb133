/** Stand-in for Minecraft's LeverBlock: a lever, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class LeverBlock extends Block {
    public LeverBlock(Properties properties) {
        super(properties);
    }
}
