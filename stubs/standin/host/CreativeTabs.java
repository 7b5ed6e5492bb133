package standin.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Host part (stubs/): builds creative tab contents as the game does when it fills the tabs: each tab's
 * own items, then {@link BuildCreativeModeTabContentsEvent} for that tab on the mod bus. Returns what
 * each tab ends up showing.
 */
public final class CreativeTabs {
	private CreativeTabs() {
	}

	public static Map<ResourceKey<CreativeModeTab>, List<ItemStack>> build(Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs) {
		Host.boot();
		Map<ResourceKey<CreativeModeTab>, List<ItemStack>> built = new LinkedHashMap<>();
		tabs.forEach((key, stacks) -> {
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
			stacks.forEach(event::m_246342_);
			Host.modBus().post(event);
			List<ItemStack> shown = new ArrayList<>();
			event.getEntries().forEach(entry -> shown.add(entry.getKey()));
			built.put(key, shown);
		});
		return built;
	}
}
