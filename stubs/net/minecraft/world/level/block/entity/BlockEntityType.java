/** Stand-in for Minecraft's BlockEntityType (stubs/, not the real class). */
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
}
