/*
 * Checks how Every Compat's dynamic asset generation splits tasks into batches for a given core
 * count, with and without fillAllCoresWhenGenerating.
 */
package com.beldelia.genmtfixes.everycomp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mehvahdjukaar.every_compat.dynamicpack.ClientDynamicResourcesHandler;
import standin.host.Host;

/** Every Compat's dynamic assets are generated in about twice as many batches as cores. */
class EveryCompatTest {

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	/**
	 * Each task returns its own id, and every one must be generated before the batch count is
	 * returned.
	 */
	private static int batches(int cores, int taskCount) throws InterruptedException {
		Map<String, Supplier<Object>> tasks = new LinkedHashMap<>();
		for (int i = 0; i < taskCount; i++) {
			String id = "texture" + i;
			tasks.put(id, () -> id);
		}
		ClientDynamicResourcesHandler handler = new ClientDynamicResourcesHandler(cores);
		handler.regenerateDynamicAssets(tasks);
		assertEquals(taskCount, handler.getGenerated().size());
		return handler.getBatchCount();
	}

	@Test
	void batchSizeIsHalfTheTasksPerCoreAndAtLeastOne() throws Exception {
		// 48 tasks on 8 cores give 6 per core, halved to 3, which makes 16 batches; 8 tasks give 1
		// per core, halved but held at 1, which makes 8.
		assertEquals(16, batches(8, 48));
		assertEquals(8, batches(8, 8));
		Object previous = Host.setConfig("every_compat.fillAllCoresWhenGenerating", false);
		try {
			assertEquals(6, batches(8, 48));
		} finally {
			Host.setConfig("every_compat.fillAllCoresWhenGenerating", previous);
		}
	}
}
