/** Stand-in for Minecraft's DoorBlock: a door, named by the waterlogging defaults (stubs/, not the real class). */
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties) {
        super(properties);
    }
}
