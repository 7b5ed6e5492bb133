package com.beldelia.genmtfixes.spawnmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.beldelia.genmtfixes.LogLines;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.registries.ForgeRegistry;

import standin.host.Host;

/** Cancelled joins are counted per type and reported once per window at or above the threshold. */
class DeniedJoinMonitorTest {

	private static final EntityType<Entity> ANT = new EntityType<>();

	@BeforeAll
	@SuppressWarnings("unchecked")
	static void register() {
		Host.boot();
		((ForgeRegistry<EntityType<?>>) BuiltInRegistries.f_256780_).register(new ResourceLocation("genmtfixes_test", "ant"), ANT);
	}

	/** Denies {@code count} joins, then runs one report window of 100 server ticks; returns the reports logged. */
	private static List<String> window(int count, int threshold) {
		Object windowTicks = Host.setConfig("denied_join_monitor.windowTicks", 100);
		Object previous = Host.setConfig("denied_join_monitor.threshold", threshold);
		LogLines log = new LogLines("genmtfixes");
		try {
			Host.post(new ServerStoppedEvent(Host.server()));
			ServerLevel level = Host.server().getLevel(Level.f_46428_);
			Level client = new Level(Level.f_46428_, true);
			for (int i = 0; i < count; i++) {
				Entity ant = new Entity(ANT, level);
				ant.setPos(10, 64, -3);
				EntityJoinLevelEvent event = new EntityJoinLevelEvent(ant, level);
				event.setCanceled(true);
				Host.post(event);
				Host.post(new EntityJoinLevelEvent(ant, level));
				EntityJoinLevelEvent onClient = new EntityJoinLevelEvent(ant, client);
				onClient.setCanceled(true);
				Host.post(onClient);
			}
			for (int i = 0; i < 100; i++) {
				Host.tickServer();
			}
		} finally {
			log.close();
			Host.setConfig("denied_join_monitor.threshold", previous);
			Host.setConfig("denied_join_monitor.windowTicks", windowTicks);
		}
		return log.lines().stream().filter(l -> l.startsWith("WARN Entity spawns denied")).toList();
	}

	@Test
	void deniedJoinsAreReportedPerWindow() {
		List<String> reports = window(30, 30);
		assertEquals(1, reports.size());
		String line = reports.get(0);
		assertTrue(line.contains("genmtfixes_test:ant x30 (6.0/s), last refused at 10, 64, -3 in minecraft:overworld"), line);
	}

	@Test
	void typesBelowTheThresholdStayQuiet() {
		assertEquals(0, window(29, 30).size());
	}
}
