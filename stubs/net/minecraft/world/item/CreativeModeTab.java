/** Stand-in for Minecraft's CreativeModeTab (stubs/, not the real class): only its nested types are used. */
package net.minecraft.world.item;

public class CreativeModeTab {
	/** Where an entry shows: its own tab, the search tab, or both. */
	public enum TabVisibility {
		PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
	}

	/** What a tab's contents are added to. */
	public interface Output {
		void accept(ItemStack stack, TabVisibility visibility);

		/** accept, shown in both the tab and search. */
		default void m_246342_(ItemStack stack) {
			accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}
}
