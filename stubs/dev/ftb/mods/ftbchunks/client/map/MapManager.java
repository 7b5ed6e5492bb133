package dev.ftb.mods.ftbchunks.client.map;

import dev.ftb.mods.ftblibrary.icon.Color4I;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

/**
 * Stand-in for FTB Chunks' MapManager: the lock its dimensions load under, and the lazily built block
 * colour tables: block id to index, index to block id, index to colour (stubs/, not the real class).
 */
public class MapManager {
	public final Object lock = new Object();
	private final Object2IntOpenHashMap<Object> blockColorIndexMap = new Object2IntOpenHashMap<>();
	private final Int2ObjectOpenHashMap<Object> blockColorIndexMapReverse = new Int2ObjectOpenHashMap<>();
	private final Int2ObjectOpenHashMap<Color4I> colorMap = new Int2ObjectOpenHashMap<>();

	/** The colour of the block with this index, made from its id on first use. */
	public Color4I getBlockColor(int index) {
		return colorMap.computeIfAbsent(index, i -> new Color4I(0xFF000000 | String.valueOf(blockColorIndexMapReverse.get(i)).hashCode() & 0xFFFFFF));
	}

	/** The index of a block id: a new one is the id's hash, moved on past indices already taken. */
	public int getBlockColorIndex(Object id) {
		int index = blockColorIndexMap.getInt(id);
		if (index == 0) {
			index = id.hashCode() & 0xFFFFFF;
			while (index == 0 || blockColorIndexMapReverse.containsKey(index)) {
				index = index + 1 & 0xFFFFFF;
			}
			blockColorIndexMapReverse.put(index, id);
			blockColorIndexMap.put(id, index);
		}
		return index;
	}
}
