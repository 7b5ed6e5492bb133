/** Stand-in for Minecraft's ListTag (stubs/, not the real class): a list of tags of one type. */
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	/** The type of the elements, 0 while the list is empty. */
	byte elementType() {
		return list.isEmpty() ? 0 : list.get(0).getId();
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Tag set(int index, Tag tag) {
		checkType(tag);
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		checkType(tag);
		list.add(index, tag);
	}

	private void checkType(Tag tag) {
		if (!list.isEmpty() && tag.getId() != elementType()) {
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + elementType());
		}
	}

	/** getCompound: the element at {@code index} if it is a compound, otherwise an empty one. */
	public CompoundTag m_128728_(int index) {
		return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	@Override
	public byte getId() {
		return Tag.TAG_LIST;
	}

	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : list) {
			copy.add(tag.copy());
		}
		return copy;
	}
}
