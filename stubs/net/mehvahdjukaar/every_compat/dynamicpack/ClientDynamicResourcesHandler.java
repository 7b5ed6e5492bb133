/**
 * Stand-in for Every Compat's ClientDynamicResourcesHandler (stubs/, not the mod's class): regenerateDynamicAssets
 * splits the generation tasks into batches of max(cores, tasks / cores), logs the split and runs one batch per
 * pool thread task on a pool of one thread per core, putting each result into a concurrent map.
 */
package net.mehvahdjukaar.every_compat.dynamicpack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.collect.Lists;

public class ClientDynamicResourcesHandler {
	private static final Logger LOGGER = LogManager.getLogger("everycomp");

	private final int cores;
	private final Map<String, Object> generated = new ConcurrentHashMap<>();
	private int batchCount;

	public ClientDynamicResourcesHandler(int cores) {
		this.cores = cores;
	}

	public void regenerateDynamicAssets(Map<String, Supplier<Object>> tasks) throws InterruptedException {
		List<String> ids = new ArrayList<>(tasks.keySet());
		int batchSize = Math.max(cores, ids.size() / cores);
		List<List<String>> batches = Lists.partition(ids, batchSize);
		LOGGER.info("Starting dynamic resources generation tasks: {} in batches of {}", ids.size(), batchSize);
		List<Callable<Object>> work = new ArrayList<>();
		for (List<String> batch : batches) {
			work.add(() -> {
				batch.forEach(id -> generated.put(id, tasks.get(id).get()));
				return null;
			});
		}
		ExecutorService pool = Executors.newFixedThreadPool(cores);
		try {
			pool.invokeAll(work);
		} finally {
			pool.shutdown();
		}
		batchCount = batches.size();
	}

	public Map<String, Object> getGenerated() {
		return generated;
	}

	public int getBatchCount() {
		return batchCount;
	}
}
