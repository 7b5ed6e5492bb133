/** Stand-in for Minecraft's ButtonBlock: a button, named by the map colour audit and the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class ButtonBlock extends Block {
    public ButtonBlock(Properties properties) {
        super(properties);
    }
}
