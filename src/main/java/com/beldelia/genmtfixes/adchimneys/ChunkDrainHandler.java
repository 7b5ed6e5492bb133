/*
 * At the start of each server level tick, when enabled, drains the pending chunk queue of that
 * level's smoke locations through the mixin interface, within the configured time and chunk
 * limits. When stats logging is on, it logs queue and index sizes every configured number of
 * ticks.
 */
package com.beldelia.genmtfixes.adchimneys;

import com.beldelia.genmtfixes.GenMtFixes;
import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.endertech.minecraft.mods.adchimneys.world.SmokeLocations;
import com.endertech.minecraft.mods.adchimneys.world.WorldData;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = GenMtFixes.MOD_ID)
public final class ChunkDrainHandler {

	private static final Logger LOG = LoggerFactory.getLogger(GenMtFixes.MOD_ID + "/adchimneys");
	/**
	 * Shared by all levels, so the interval counts the level ticks of every dimension together,
	 * and the log line names whichever level reaches it.
	 */
	private static int tickCounter = 0;

	private ChunkDrainHandler() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.START) return;
		if (!GenMtFixesConfig.adchimneysEnabled()) return;
		if (!(event.level instanceof ServerLevel serverLevel)) return;

		SmokeLocations smokeLocations = WorldData.getData(serverLevel).getSmokeLocations();
		// Leaves the tick untouched when the smoke locations object does not carry the mixin
		// methods.
		if (!(smokeLocations instanceof IPatchedSmokeLocations patched)) return;

		patched.genmtfixes$drain(
			GenMtFixesConfig.adchimneysDrainBudgetNanos(),
			GenMtFixesConfig.adchimneysDrainMaxChunks());

		if (!GenMtFixesConfig.adchimneysLogStats()) return;
		if (++tickCounter < GenMtFixesConfig.adchimneysLogIntervalTicks()) return;
		tickCounter = 0;

		LOG.info("[{}] pending={} indexedChunks={} sources={}",
			serverLevel.m_46472_().m_135782_(),
			patched.genmtfixes$pendingCount(),
			patched.genmtfixes$indexedChunkCount(),
			smokeLocations.getSourcesTotal());
	}
}
