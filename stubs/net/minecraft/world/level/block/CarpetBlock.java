/** Stand-in for Minecraft's CarpetBlock: a carpet, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class CarpetBlock extends Block {
    public CarpetBlock(Properties properties) {
        super(properties);
    }
}
