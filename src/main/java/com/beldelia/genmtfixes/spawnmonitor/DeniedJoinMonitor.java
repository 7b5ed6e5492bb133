package com.beldelia.genmtfixes.spawnmonitor;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.LongAdder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Counts entities whose join to a level was cancelled, so a spawner that hammers the cancel path
 * shows up as a rate in the log instead of as an unexplained TPS loss.
 *
 * <p>Reporting is per window, on the server tick, behind
 * {@link GenMtFixesConfig#deniedJoinMonitorEnabled()}, and only for types at or above
 * {@link GenMtFixesConfig#deniedJoinMonitorThreshold()}. Client-side joins are ignored. Only
 * {@code EntityJoinLevelEvent} is counted, so spawns that bypass it go unseen.
 *
 * <p>The hot path only touches a {@link LongAdder} and two volatiles per denial -- the report is
 * assembled once per window.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DeniedJoinMonitor {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes");

    /**
     * One entry per entity type. Counts are reset every window, but entries stay until the monitor
     * is disabled or the server stops.
     */
    private static final Map<EntityType<?>, Denials> COUNTS = new ConcurrentHashMap<>();
    /**
     * Touched only by the server tick and server-stopped handlers.
     */
    private static int ticksSinceReport;

    private DeniedJoinMonitor() {}

    private static final class Denials {
        final LongAdder count = new LongAdder();
        volatile BlockPos lastPos;
        volatile String lastDimension;
    }

    /**
     * LOWEST priority with receiveCanceled, so this sees the final cancellation after every other
     * listener has run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!event.isCanceled()) {
            return;
        }
        Level level = event.getLevel();
        if (level.m_5776_() || !GenMtFixesConfig.deniedJoinMonitorEnabled()) {
            return;
        }
        Entity entity = event.getEntity();
        Denials denials = COUNTS.computeIfAbsent(entity.m_6095_(), type -> new Denials());
        denials.count.increment();
        // Last denial wins. lastPos and lastDimension are written separately, so a report may pair
        // values from two different denials.
        denials.lastPos = entity.m_20183_();
        denials.lastDimension = level.m_46472_().m_135782_().toString();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!GenMtFixesConfig.deniedJoinMonitorEnabled()) {
            // Counts gathered while disabled are dropped, so re-enabling starts from empty counts.
            if (!COUNTS.isEmpty()) {
                COUNTS.clear();
            }
            return;
        }
        int window = GenMtFixesConfig.deniedJoinMonitorWindowTicks();
        // With a window of 200, a report runs on every 200th end-of-tick; a window of 1 or less
        // reports every tick.
        if (++ticksSinceReport < window) {
            return;
        }
        ticksSinceReport = 0;
        report(window);
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        COUNTS.clear();
        ticksSinceReport = 0;
    }

    private static void report(int windowTicks) {
        if (COUNTS.isEmpty()) {
            return;
        }
        int threshold = GenMtFixesConfig.deniedJoinMonitorThreshold();
        List<String> lines = new ArrayList<>();
        for (Map.Entry<EntityType<?>, Denials> entry : COUNTS.entrySet()) {
            Denials denials = entry.getValue();
            // Reset even when the count is below threshold, so small counts never build up across
            // windows. An increment racing the reset lands in one window or the other.
            long count = denials.count.sumThenReset();
            if (count < threshold) {
                continue;
            }
            BlockPos pos = denials.lastPos;
            lines.add(String.format("%s x%d (%.1f/s), last refused at %s in %s",
                    BuiltInRegistries.f_256780_.m_7981_(entry.getKey()),
                    count,
                    count * 20.0 / windowTicks,
                    pos == null ? "unknown" : pos.m_123344_(),
                    denials.lastDimension == null ? "unknown" : denials.lastDimension));
        }
        if (lines.isEmpty()) {
            return;
        }
        // Integer division, so a 30-tick window is reported as 1s.
        LOGGER.warn("Entity spawns denied in the last {}s -- {}. A cancelled EntityJoinLevelEvent is "
                        + "free for most spawners, but any that retries pays a full entity construction "
                        + "and event dispatch per tick for as long as the cap holds. Check the reported "
                        + "position for the block or mob doing the spawning.", windowTicks / 20, String.join("; ", lines));
    }
}
