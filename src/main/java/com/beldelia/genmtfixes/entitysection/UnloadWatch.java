package com.beldelia.genmtfixes.entitysection;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Tracks the thread running entity unloads and reports forced chunk loads made during it. */
public final class UnloadWatch {

    private static final Logger LOG = LoggerFactory.getLogger("genmtfixes/entitysection");
    private static final long SUMMARY_INTERVAL_MS = 60_000L;
    /** Cap on tracked call sites; reports from new sites beyond it are dropped. */
    private static final int MAX_SITES = 64;

    /** Frames that go into the call-site signature. */
    private static final int SIGNATURE_DEPTH = 32;

    /**
     * 40 is only a size hint for the walker. signature() reads at most SIGNATURE_DEPTH (32)
     * frames.
     */
    private static final StackWalker WALKER = StackWalker.getInstance(Collections.emptySet(), 40);

    /** Keyed by call-site signature. */
    private static final ConcurrentHashMap<Integer, Site> SITES = new ConcurrentHashMap<>();

    private static volatile Thread unloadingThread = null;

    private UnloadWatch() {}

    /**
     * Marks the current thread as the one running {@code processUnloads}.
     *
     * @return {@code true} if no thread was marked yet; {@code false} if one
     *         already is, in which case nothing changes.
     */
    public static boolean enter() {
        // A false return means this caller did not mark the thread and must not call exit.
        // Otherwise it would clear another caller's marker.
        if (unloadingThread != null) {
            return false;
        }
        unloadingThread = Thread.currentThread();
        return true;
    }

    /** Clears the marker. Only the caller of {@link #enter} may call this. */
    public static void exit() {
        unloadingThread = null;
    }

    public static boolean isUnloading() {
        // This is an identity check against the current thread, so other threads read false even
        // while an unload runs.
        return unloadingThread == Thread.currentThread();
    }

    /**
     * Reports a forced load. The first one from a call site logs {@code context}
     * and the stack. Later ones only count, with a summary line at most once per
     * {@link #SUMMARY_INTERVAL_MS}.
     */
    public static void report(String what, String context) {
        int key = signature();
        Site site = SITES.get(key);
        if (site == null) {
            // Once 64 sites exist, reports from new sites are dropped silently. Existing sites
            // keep counting.
            if (SITES.size() >= MAX_SITES) {
                return;
            }
            Site created = SITES.computeIfAbsent(key, k -> new Site());
            long first = created.count.getAndIncrement();

            // Racing inserts share one Site; only the one that saw 0 logs.
            if (first != 0) {
                return;
            }
            // Stamping the first log time means the first summary comes at least 60s later.
            created.lastSummary = System.currentTimeMillis();
            LOG.warn(
                    "{} ({}) on thread \"{}\". Further occurrences from this call site will be "
                            + "counted, not logged. The mod in the stack below is doing this during entity unload:",
                    what,
                    context,
                    Thread.currentThread().getName(),
                    new Throwable("forced chunk load during processUnloads"));
            return;
        }

        long n = site.count.incrementAndGet();
        long now = System.currentTimeMillis();
        // Example: first log at t=0s. Hits at 10s to 59s only count, and the first hit at or after
        // 60s logs the running total.
        if (now - site.lastSummary >= SUMMARY_INTERVAL_MS) {
            site.lastSummary = now;
            LOG.warn("{}: {} occurrences from the same call site so far (stack logged once earlier). Latest: {}", what, n, context);
        }
    }

    /**
     * A hash of class, method and line of the top frames of the current stack,
     * identifying the call site.
     */
    private static int signature() {
        return WALKER.walk(frames -> {
            int h = 1;
            for (StackWalker.StackFrame f : frames.limit(SIGNATURE_DEPTH).toList()) {
                h = 31 * h + f.getClassName().hashCode();
                h = 31 * h + f.getMethodName().hashCode();
                // The line number is hashed in, so calls from different lines of one method are
                // separate sites. Different stacks that hash alike share one Site.
                h = 31 * h + f.getLineNumber();
            }
            return h;
        });
    }

    private static final class Site {
        final AtomicLong count = new AtomicLong();

        volatile long lastSummary;
    }

    /**
     * Call-site signature to trigger count. Empty means no forced load was seen.
     */
    public static Map<Integer, Long> snapshotCounts() {
        // Each count is read as the stream reaches it, not as one snapshot across all sites.
        return SITES.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue()
                        .count
                        .get()));
    }
}
