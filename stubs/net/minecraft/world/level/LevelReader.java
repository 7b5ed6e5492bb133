/** Stand-in for Minecraft's LevelReader (stubs/, not the real class). */
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();
}
