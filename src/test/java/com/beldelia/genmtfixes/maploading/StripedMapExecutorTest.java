/*
 * Checks the executor installed as FTBChunksClient.MAP_EXECUTOR. It must run every task of a
 * region on one thread, in submit order, while spreading different regions over several threads.
 * Its stripe count must follow loadingThreads and parallelLoading. Region data must also be
 * decoded outside the map manager's lock. run() submits render and chunk tasks, each of which logs
 * "thread task" and completes a FutureTask; the test waits on those futures.
 */
package com.beldelia.genmtfixes.maploading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import dev.ftb.mods.ftbchunks.client.map.ChunkUpdateTask;
import dev.ftb.mods.ftbchunks.client.map.MapDimension;
import dev.ftb.mods.ftbchunks.client.map.MapManager;
import dev.ftb.mods.ftbchunks.client.map.MapRegion;
import dev.ftb.mods.ftbchunks.client.map.MapRegionData;
import dev.ftb.mods.ftbchunks.client.map.RenderMapImageTask;
import dev.ftb.mods.ftblibrary.math.XZ;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.Host;

class StripedMapExecutorTest {
	static final MapDimension DIMENSION = new MapDimension(new MapManager(), Path.of("striped"));

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	/** Runs a render and a chunk task for each region, twice, and lists per region "thread task". */
	static Map<XZ, List<String>> run(ExecutorService executor, int regions) throws Exception {
		final Map<XZ, List<String>> seen = new ConcurrentHashMap<>();
		final List<FutureTask<?>> tasks = new ArrayList<>();
		for (int round = 0; round < 2; round++) {
			for (int x = 0; x < regions; x++) {
				final XZ pos = new XZ(x, -1);
				final String name = "render" + round;
				final String chunk = "chunk" + round;
				// A copy-on-write list, so appends from different threads stay safe if a region's
				// tasks ever spread over several threads.
				final List<String> log = seen.computeIfAbsent(pos, p -> new CopyOnWriteArrayList<>());
				// An empty FutureTask used as a completion flag. Waiting on it with a timeout
				// makes a lost task fail the test instead of hanging it.
				final FutureTask<?> render = new FutureTask<>(() -> null);
				executor.execute(new RenderMapImageTask(DIMENSION.getRegion(pos)) {
					@Override
					public void run() {
						log.add(Thread.currentThread().getName() + " " + name);
						render.run();
					}
				});
				final FutureTask<?> update = new FutureTask<>(() -> null);
				// Chunk x*32+31 lies in region x (for x=2, chunk 95 >> 5 = 2), and chunk z -5 lies
				// in region -1. So the chunk task keys to the same region as the render task.
				executor.execute(new ChunkUpdateTask(DIMENSION, new ChunkPos(x * 32 + 31, -5)) {
					@Override
					public void run() {
						log.add(Thread.currentThread().getName() + " " + chunk);
						update.run();
					}
				});
				tasks.add(render);
				tasks.add(update);
			}
		}
		for (FutureTask<?> task : tasks) {
			task.get(10, TimeUnit.SECONDS);
		}
		return seen;
	}

	static Set<String> threads(Map<XZ, List<String>> seen) {
		// The thread name is the part of each log entry before the space.
		return seen.values().stream().flatMap(List::stream).map(s -> s.split(" ")[0]).collect(Collectors.toSet());
	}

	@Test
	void theMapExecutorKeepsARegionsTasksInOrderOnOneStripeAndSpreadsRegions() throws Exception {
		assertInstanceOf(StripedMapExecutor.class, FTBChunksClient.MAP_EXECUTOR);
		final Map<XZ, List<String>> seen = run(FTBChunksClient.MAP_EXECUTOR, 16);
		for (List<String> log : seen.values()) {
			final String thread = log.get(0).split(" ")[0];
			// Each region used one thread for all four tasks, in the order they were submitted.
			assertEquals(List.of(thread + " render0", thread + " chunk0", thread + " render1", thread + " chunk1"), log);
		}
		// loadingThreads is 4 by default.
		assertEquals(4, threads(seen).size());
	}

	static int stripesUsed(int regions) throws Exception {
		// A fresh executor built after the config is set; it is shut down in finally so its
		// threads do not outlive the test.
		final StripedMapExecutor executor = new StripedMapExecutor();
		try {
			return threads(run(executor, regions)).size();
		} finally {
			executor.shutdown();
		}
	}

	@Test
	void theStripeCountFollowsTheSwitchAndTheThreadCount() throws Exception {
		final Object threads = Host.setConfig("map_previews.loadingThreads", 8);
		try {
			// 64 regions are enough to reach all 8 stripes.
			assertEquals(8, stripesUsed(64));
			Host.setConfig("map_previews.loadingThreads", 1);
			assertEquals(1, stripesUsed(16));
			Host.setConfig("map_previews.loadingThreads", 8);
			final Object parallel = Host.setConfig("map_previews.parallelLoading", false);
			try {
				// With parallel loading off, a single stripe is used even though 8 threads are
				// configured.
				assertEquals(1, stripesUsed(16));
			} finally {
				Host.setConfig("map_previews.parallelLoading", parallel);
			}
		} finally {
			Host.setConfig("map_previews.loadingThreads", threads);
		}
	}

	@Test
	void regionDataIsDecodedOutsideTheManagerLockAndChunksAreConcurrent() throws Exception {
		final MapDimension dimension = new MapDimension(new MapManager(), Host.gameDir().resolve("ftbchunks/pipe"));
		final Path pipe = dimension.directory.resolve("0,0.png");
		final Path png = dimension.directory.resolve("image.png");
		Files.createDirectories(dimension.directory);
		Files.deleteIfExists(pipe);
		// A named pipe stands in for the region file, so reading it blocks until a writer opens
		// it; this relies on mkfifo being available.
		assertEquals(0, new ProcessBuilder("mkfifo", pipe.toString()).start().waitFor());
		final NativeImage image = new NativeImage(NativeImage.Format.RGBA, 512, 512, false);
		// One marked pixel that the decoded data must reproduce.
		image.m_84988_(0, 0, 0xFF102030);
		image.m_85066_(png);
		final MapRegion region = dimension.getRegion(new XZ(0, 0));
		assertInstanceOf(ConcurrentHashMap.class, region.getChunks());

		// The decoder waits on the pipe; its writer holds the manager's lock while writing, which
		// only goes through if the decoder does not hold it.
		final FutureTask<MapRegionData> decode = new FutureTask<>(region::getDataBlocking);
		final FutureTask<Object> write = new FutureTask<>(() -> {
			try (OutputStream out = Files.newOutputStream(pipe)) {
				synchronized (dimension.getManager().lock) {
					out.write(Files.readAllBytes(png));
				}
			}
			return null;
		});
		// Daemon threads, so a deadlocked pair cannot keep the JVM alive after a timeout.
		for (Runnable task : List.of(decode, write)) {
			final Thread thread = new Thread(task);
			thread.setDaemon(true);
			thread.start();
		}
		write.get(10, TimeUnit.SECONDS);
		assertEquals(0xFF102030, decode.get(10, TimeUnit.SECONDS).pixels[0]);
		// The second call returns the cached data object rather than reading the pipe again, which
		// would block.
		assertTrue(region.getDataBlocking() == decode.get());
	}
}
