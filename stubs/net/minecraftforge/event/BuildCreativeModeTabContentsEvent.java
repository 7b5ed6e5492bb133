/**
 * Stand-in for Forge's BuildCreativeModeTabContentsEvent (stubs/, not the real class): fired on the
 * mod bus with one tab's entries, in order, which listeners may add to or remove from.
 */
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
	private final ResourceKey<CreativeModeTab> tabKey;
	private final Map<ItemStack, CreativeModeTab.TabVisibility> entries = new LinkedHashMap<>();

	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
		this.tabKey = tabKey;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	/** The entries so far; removing through its iterator drops an entry. */
	public Set<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> getEntries() {
		return entries.entrySet();
	}

	@Override
	public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
		entries.put(stack, visibility);
	}
}
