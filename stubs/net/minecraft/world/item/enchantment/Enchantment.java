package net.minecraft.world.item.enchantment;

/**
 * Stand-in for Minecraft's Enchantment (stubs/, not the real class): the compatibility check both
 * sides must pass, and the three availability flags (vanilla's two and Forge's book flag), true
 * unless a subclass says otherwise.
 */
public abstract class Enchantment {
	protected Enchantment() {
	}

	/** Both enchantments must accept each other, as the anvil and random enchanting ask. */
	public final boolean isCompatibleWith(Enchantment other) {
		return checkCompatibility(other) && other.checkCompatibility(this);
	}

	/** An enchantment is never compatible with itself. */
	protected boolean checkCompatibility(Enchantment other) {
		return this != other;
	}

	public boolean isDiscoverable() {
		return true;
	}

	public boolean isTradeable() {
		return true;
	}

	/** Forge's flag: whether the enchanted book of this enchantment may exist. */
	public boolean isAllowedOnBooks() {
		return true;
	}
}
