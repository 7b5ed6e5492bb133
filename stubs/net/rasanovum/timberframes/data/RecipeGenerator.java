/**
 * Stand-in for Timber Frames' RecipeGenerator (stubs/, not the mod's class): collectTag stores every block and
 * item tag file it sees into the list of its tag id, a CopyOnWriteArrayList, one value at a time, so files of
 * one tag id from several packs merge; a file with "replace" true first clears what earlier files gave.
 */
package net.rasanovum.timberframes.data;

import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class RecipeGenerator {
	public static final Map<ResourceLocation, List<String>> BLOCK_TAGS = new ConcurrentHashMap<>();
	public static final Map<ResourceLocation, List<String>> ITEM_TAGS = new ConcurrentHashMap<>();

	private RecipeGenerator() {
	}

	/** Collects one file {@code <namespace>:tags/<blocks|items>/<path>.json}; files of other kinds are skipped. */
	public static void collectTag(ResourceLocation file, Reader json) {
		String path = file.m_135815_();
		Map<ResourceLocation, List<String>> tags = path.startsWith("tags/blocks/") ? BLOCK_TAGS
				: path.startsWith("tags/items/") ? ITEM_TAGS : null;
		if (tags == null) {
			return;
		}
		ResourceLocation tagId = new ResourceLocation(file.m_135827_(), path.substring(path.indexOf('/', 5) + 1, path.length() - 5));
		JsonObject object = JsonParser.parseReader(json).getAsJsonObject();
		List<String> values = tags.computeIfAbsent(tagId, id -> new CopyOnWriteArrayList<>());
		if (object.has("replace") && object.get("replace").getAsBoolean()) {
			values.clear();
		}
		for (JsonElement value : object.getAsJsonArray("values")) {
			values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
		}
	}
}
