/** Stand-in for Kiwi's KiwiGO: a registry entry whose value stays null while its module is disabled (stubs/, not the real class). */
package snownee.kiwi;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class KiwiGO<T> {

	private T value;

	public KiwiGO(T value) {
		this.value = value;
	}

	/** Dereferences the value with no null check, as the mod does. */
	public boolean is(ItemStack stack) {
		return stack.m_150930_(((ItemLike) value).asItem());
	}
}
