/** Stand-in for Minecraft's MutableComponent (stubs/, not the real class). */
package net.minecraft.network.chat;

/**
 * toString leaves out the args that Minecraft shows for a translation.
 */
public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	@Override
	public String getString() {
		return text;
	}

	@Override
	public String toString() {
		return (translatable ? "translation{key='" : "literal{") + text + (translatable ? "'}" : "}");
	}
}
