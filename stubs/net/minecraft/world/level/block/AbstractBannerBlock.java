/** Stand-in for Minecraft's AbstractBannerBlock: the standing and wall banners' base, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public abstract class AbstractBannerBlock extends Block {
    public AbstractBannerBlock(Properties properties) {
        super(properties);
    }
}
