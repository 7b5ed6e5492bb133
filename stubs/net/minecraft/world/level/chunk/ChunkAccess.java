/** Stand-in for Minecraft's ChunkAccess: a 16x16 column of block data (stubs/, not the real class). */
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess implements BlockGetter {
    private final ChunkPos chunkPos;

    protected ChunkAccess(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return chunkPos;
    }
}
