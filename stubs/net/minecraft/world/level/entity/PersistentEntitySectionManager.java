/** Stand-in for Minecraft's PersistentEntitySectionManager: entities per chunk, the set of hidden chunks waiting to unload and the walk that unloads them, calling each entity's unload callback (stubs/, not the real class). */
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.world.level.ChunkPos;

public class PersistentEntitySectionManager<T> {

	private final Consumer<T> unloadCallback;
	private final Long2ObjectMap<List<T>> sections = new Long2ObjectOpenHashMap<>();
	private final LongSet visibleChunks = new LongOpenHashSet();
	private final LongSet chunksToUnload = new LongOpenHashSet();

	public PersistentEntitySectionManager(Consumer<T> unloadCallback) {
		this.unloadCallback = unloadCallback;
	}

	public void addEntity(ChunkPos pos, T entity) {
		sections.computeIfAbsent(pos.m_45588_(), k -> new ArrayList<>()).add(entity);
	}

	public List<T> entitiesIn(ChunkPos pos) {
		return sections.getOrDefault(pos.m_45588_(), List.of());
	}

	/** A chunk that turns hidden is queued to unload; one that turns visible again leaves the queue. */
	public void updateChunkStatus(ChunkPos pos, boolean visible) {
		long key = pos.m_45588_();
		if (visible) {
			visibleChunks.add(key);
			chunksToUnload.remove(key);
		} else {
			visibleChunks.remove(key);
			chunksToUnload.add(key);
		}
	}

	public boolean isQueuedToUnload(ChunkPos pos) {
		return chunksToUnload.contains(pos.m_45588_());
	}

	public void tick() {
		processUnloads();
	}

	private void processUnloads() {
		chunksToUnload.removeIf(pos -> visibleChunks.contains(pos) || processChunkUnload(pos));
	}

	private boolean processChunkUnload(long pos) {
		List<T> entities = sections.remove(pos);
		if (entities != null) entities.forEach(unloadCallback);
		return true;
	}
}
