/** Stand-in for Minecraft's BasePressurePlateBlock: the pressure plates' base, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public abstract class BasePressurePlateBlock extends Block {
    public BasePressurePlateBlock(Properties properties) {
        super(properties);
    }
}
