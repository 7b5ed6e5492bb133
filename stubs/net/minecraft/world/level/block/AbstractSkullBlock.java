/** Stand-in for Minecraft's AbstractSkullBlock: the standing and wall skulls' base, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public abstract class AbstractSkullBlock extends Block {
    public AbstractSkullBlock(Properties properties) {
        super(properties);
    }
}
