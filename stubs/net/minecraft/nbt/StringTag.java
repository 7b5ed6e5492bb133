/** Stand-in for Minecraft's StringTag (stubs/, not the real class). */
package net.minecraft.nbt;

/**
 * toString always quotes with double quotes, while Minecraft's uses single quotes when the first
 * quote mark in the text is a double one.
 */
public final class StringTag implements Tag {
	private final String value;

	private StringTag(String value) {
		this.value = value;
	}

	public static StringTag valueOf(String value) {
		return new StringTag(value);
	}

	public String getAsString() {
		return value;
	}

	@Override
	public byte getId() {
		return Tag.TAG_STRING;
	}

	@Override
	public StringTag copy() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringTag other && value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
