/*
 * Checks that five ClientTickState switches keep their published values after their config paths
 * change, even across the start of a client tick. They take the new values only when an
 * end-of-client-tick event is posted. PATHS and SWITCHES are paired by index.
 */
package com.beldelia.genmtfixes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.minecraftforge.event.TickEvent;

import standin.host.Host;

/** The five client switches follow the config only at the end of a client tick. */
class ClientTickStateTest {

	private static final List<String> PATHS = List.of("railways.cacheConductorCameraCheck",
			"fancymenu.skipPoseTrackingWhenNoScreen", "shadow_pass.skipText",
			"shadow_pass.skipLimitedBarrelItemCounts", "dsurround.skipUnusedUnscanBlockState");
	private static final List<BooleanSupplier> SWITCHES = List.of(ClientTickState::conductorCameraCacheEnabled,
			ClientTickState::fancyMenuIdleSkipEnabled, ClientTickState::shadowPassSkipTextEnabled,
			ClientTickState::shadowPassSkipBarrelCountsEnabled, ClientTickState::dsurroundSkipUnscanStateEnabled);

	@Test
	void switchesArePublishedAtTheEndOfEachClientTick() {
		// Ticks first, so the defaults (all true) are published whatever earlier tests left
		// behind.
		Host.tickClient();
		assertEquals(List.of(true, true, true, true, true), read());
		try {
			PATHS.forEach(path -> Host.setConfig(path, false));
			assertEquals(List.of(true, true, true, true, true), read());
			// The START phase does not publish, so the values stay true.
			Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			assertEquals(List.of(true, true, true, true, true), read());
			Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			assertEquals(List.of(false, false, false, false, false), read());
		} finally {
			// Restores every path and ticks, so the defaults are published again for later tests.
			PATHS.forEach(path -> Host.setConfig(path, true));
			Host.tickClient();
		}
	}

	private static List<Boolean> read() {
		return SWITCHES.stream().map(BooleanSupplier::getAsBoolean).toList();
	}
}
