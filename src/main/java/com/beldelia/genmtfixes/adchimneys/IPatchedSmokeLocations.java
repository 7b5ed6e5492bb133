package com.beldelia.genmtfixes.adchimneys;

/**
 * Interface implemented by the @Mixin @Unique methods on {@code SmokeLocations}.
 */
public interface IPatchedSmokeLocations {

    /** Drain the pending queue up to maxChunks or budgetNanos. */
    void genmtfixes$drain(long budgetNanos, int maxChunks);

    /** Pending chunks awaiting drain. Diagnostic. */
    int genmtfixes$pendingCount();

    /** Chunks tracked in the index. Diagnostic. */
    int genmtfixes$indexedChunkCount();
}
