/** Stand-in for Minecraft's LevelAccessor (stubs/, not the real class). */
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
