/** Stand-in for Minecraft's chat Component (stubs/, not the real interface): literal text or a translation key. */
package net.minecraft.network.chat;

public interface Component {
	/** The text; a translatable component gives its key, as no language is loaded. */
	String getString();

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}
}
