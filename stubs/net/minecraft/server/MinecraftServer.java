/** Stand-in for Minecraft's MinecraftServer: holds its levels and players and counts ticks (stubs/, not the real class). */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private int tickCount;

    /** Creates a level of this server for the dimension and holds it. */
    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, d -> new ServerLevel(this, d));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** One server tick: the tick count and every level's game time advance by one. */
    public void tick() {
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.setGameTime(level.m_46467_() + 1);
        }
    }
}
