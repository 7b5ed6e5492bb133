/** Stand-in for Item Obliterator's Utils: a stack is disabled when its rendered NBT contains a blacklisted_nbt entry (stubs/, not the real class). */
package elocindev.item_obliterator.forge.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class Utils {

	/** Stands for the mod's blacklisted_nbt config list. */
	public static final List<String> blacklisted_nbt = new ArrayList<>();

	private Utils() {
	}

	/** Renders the tag once per entry, as the mod does. */
	public static boolean isDisabled(ItemStack stack) {
		for (String entry : blacklisted_nbt) {
			if (stack.m_41783_() != null && stack.m_41783_().toString().contains(entry)) return true;
		}
		return false;
	}
}
