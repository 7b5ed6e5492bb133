package com.beldelia.genmtfixes.maploading;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import dev.ftb.mods.ftbchunks.client.map.ChunkUpdateTask;
import dev.ftb.mods.ftbchunks.client.map.RenderMapImageTask;
import dev.ftb.mods.ftblibrary.math.XZ;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.ChunkPos;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An executor for FTB Chunks map tasks built from an array of single-threaded
 * executors, so that {@link RenderMapImageTask}s for <i>different</i> regions
 * overlap while tasks for the <i>same</i> region still run one at a time.
 *
 * <p>Routing is a pure function of the task's region: every task for a given region
 * lands on the same stripe, so same-region work keeps its FIFO order. Tasks whose
 * region cannot be determined go to stripe 0.</p>
 */
public final class StripedMapExecutor extends AbstractExecutorService {

	/**
	 * Upper bound regardless of what the config asks for.
	 */
	private static final int MAX_STRIPES = 8;

	/**
	 * Sized {@link #MAX_STRIPES} once and never changed; how many of them are used is
	 * decided by {@link #activeStripes()}.
	 */
	private final ExecutorService[] stripes = new ExecutorService[MAX_STRIPES];
	private static final Logger LOGGER = LogManager.getLogger("genmtfixes/mapstripes");
	/**
	 * Bit n is set once stripe n has been used and that fact has been logged.
	 */
	private final AtomicInteger stripesSeen = new AtomicInteger();

	/**
	 * Resolved lazily on first use; -1 until then.
	 */
	private volatile int activeStripes = -1;

	public StripedMapExecutor() {
		for (int i = 0; i < MAX_STRIPES; i++) {
			final int index = i;
			// All eight executors are created even if fewer are active; each thread starts only
			// when its stripe first gets a task.
			stripes[i] = Executors.newSingleThreadExecutor(runnable -> {
				final Thread thread = new Thread(runnable, "ftbchunks-map-" + index);
				// Daemon threads do not keep the JVM alive at exit if a stripe is never shut down.
				thread.setDaemon(true);
				thread.setPriority(Thread.NORM_PRIORITY - 1);
				return thread;
			});
		}
	}

	/**
	 * Reads the config on first use and caches the result. A single stripe, the stock
	 * single-threaded behaviour, is used when parallel loading is off or the config
	 * cannot be read yet; in the latter case nothing is cached and the next call tries again.
	 */
	private int activeStripes() {
		int n = activeStripes;
		// Only a positive value counts as cached; -1 means not yet resolved.
		if (n > 0) {
			return n;
		}
		try {
			if (!GenMtFixesConfig.mapParallelLoadingEnabled()) {
				n = 1;
			} else {
				// The config value is clamped to 1..8: 0 gives 1, 20 gives 8.
				n = Math.max(1, Math.min(MAX_STRIPES, GenMtFixesConfig.mapLoadingThreads()));
			}
		} catch (final Throwable early) {
			// Config not readable yet -> stay single-threaded.
			return 1;
		}
		activeStripes = n;
		LOGGER.info("map executor: {} stripe(s) active ({})", n,
				n == 1 ? "single-threaded, stock behaviour" : "parallel");
		return n;
	}

	@Override
	public void execute(final Runnable command) {
		final int stripe = stripeFor(command);
		final int bit = 1 << stripe;
		// The plain get skips the atomic update once the bit is set; getAndUpdate then lets
		// exactly one caller see the bit go from 0 and log it. The stripe is at most 7, so the bit
		// fits in an int.
		if ((stripesSeen.get() & bit) == 0
				&& (stripesSeen.getAndUpdate(m -> m | bit) & bit) == 0) {
			LOGGER.info("map executor: stripe {} first used ({})", stripe,
					command.getClass().getSimpleName());
		}
		stripes[stripe].execute(command);
	}

	private int stripeFor(final Runnable task) {
		final int active = activeStripes();
		// With one active stripe every task runs on stripe 0 in submission order.
		if (active <= 1) {
			return 0;
		}

		final long key;
		if (task instanceof RenderMapImageTask render) {
			key = render.region.pos.toLong();
		} else if (task instanceof ChunkUpdateTask update) {
			final ChunkPos chunk = ((ChunkUpdateTaskAccess) update).genmtfixes$chunkPos();
			if (chunk == null) {
				return 0;
			}
			// Chunk tasks are keyed by their region, so they share a stripe with the render tasks
			// for that region.
			key = XZ.regionFromChunk(chunk.f_45578_, chunk.f_45579_).toLong();
		} else {
			return 0;
		}

		// floorMod keeps the result in 0..active-1 even when the mixed key is negative: -7 with 4
		// stripes gives 1.
		return Math.floorMod(mix(key), active);
	}

	/**
	 * MurmurHash3 fmix64 finalizer: spreads the packed region key over all bits before
	 * it is reduced modulo the stripe count.
	 */
	private static long mix(long z) {
		z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
		z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
		return z ^ (z >>> 33);
	}

	@Override
	public void shutdown() {
		// Shuts down all eight stripes, not only the active ones.
		for (ExecutorService stripe : stripes) {
			stripe.shutdown();
		}
	}

	@Override
	public List<Runnable> shutdownNow() {
		List<Runnable> pending = new ArrayList<>();
		for (ExecutorService stripe : stripes) {
			pending.addAll(stripe.shutdownNow());
		}
		return pending;
	}

	@Override
	public boolean isShutdown() {
		for (ExecutorService stripe : stripes) {
			if (!stripe.isShutdown()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isTerminated() {
		for (ExecutorService stripe : stripes) {
			if (!stripe.isTerminated()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean awaitTermination(final long timeout, final TimeUnit unit) throws InterruptedException {
		// One deadline is shared by all stripes, so the call waits about timeout in total, not
		// eight times it; once it passes, the remaining stripes are only polled with 0.
		final long deadline = System.nanoTime() + unit.toNanos(timeout);
		boolean all = true;
		for (ExecutorService stripe : stripes) {
			final long remaining = deadline - System.nanoTime();
			all &= stripe.awaitTermination(Math.max(0, remaining), TimeUnit.NANOSECONDS);
		}
		return all;
	}

	/**
	 * Implemented on {@link ChunkUpdateTask} so its chunk position can be read for routing.
	 */
	public interface ChunkUpdateTaskAccess {
		ChunkPos genmtfixes$chunkPos();
	}

	@Override
	public <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> tasks) throws InterruptedException {
		return super.invokeAll(tasks);
	}
}
