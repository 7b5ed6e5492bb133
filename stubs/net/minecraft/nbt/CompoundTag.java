/** Stand-in for Minecraft's CompoundTag (stubs/, not the real class): named tags. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	/** put */
	@Nullable
	public Tag m_128365_(String key, Tag value) {
		return tags.put(key, value);
	}

	/** contains(key, type) */
	public boolean m_128425_(String key, int type) {
		Tag tag = tags.get(key);
		return tag != null && tag.getId() == type;
	}

	/** getString: "" when absent or not a string. */
	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
	}

	/** An empty compound when absent or not a compound. */
	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** getList: an empty list when absent, not a list, or a non-empty list of another element type. */
	public ListTag m_128437_(String key, int elementType) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == elementType)) {
			return list;
		}
		return new ListTag();
	}

	/** isEmpty */
	public boolean m_128456_() {
		return tags.isEmpty();
	}

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag other && tags.equals(other.tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
