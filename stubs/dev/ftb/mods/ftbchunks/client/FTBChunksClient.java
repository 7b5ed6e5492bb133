package dev.ftb.mods.ftbchunks.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for FTB Chunks' client class: only its map task executor, one thread for every map task (stubs/, not the real class). */
public class FTBChunksClient {
	public static final ExecutorService MAP_EXECUTOR = Executors.newSingleThreadExecutor();
}
