/** Stand-in for Minecraft's ServerLevel: a server-side level of a {@link MinecraftServer} (stubs/, not the real class). */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** sendParticles: records the particle kind; answers the count */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(type);
        return count;
    }

    public List<ParticleOptions> getSentParticles() {
        return sentParticles;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }
}
