/** Stand-in for Minecraft's BlockStateProperties (stubs/, not the real class). */
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
}
