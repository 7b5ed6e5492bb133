/** Stand-in for Minecraft's ServerChunkCache: serves a level's chunks; loading one turns it visible in the entity manager (stubs/, not the real class). */
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

public class ServerChunkCache {
    private final ServerLevel level;
    private final PersistentEntitySectionManager<?> entityManager;

    public ServerChunkCache(ServerLevel level, PersistentEntitySectionManager<?> entityManager) {
        this.level = level;
        this.entityManager = entityManager;
    }

    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        boolean wasLoaded = level.hasChunk(x, z);
        ChunkAccess chunk = level.m_6522_(x, z, status, load);
        if (!wasLoaded && chunk != null) {
            entityManager.updateChunkStatus(new ChunkPos(x, z), true);
        }
        return chunk;
    }

    /** getChunkNow: the chunk if loaded, else null */
    public LevelChunk m_7131_(int x, int z) {
        return (LevelChunk) level.m_6522_(x, z, ChunkStatus.f_62326_, false);
    }
}
