package standin.host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.LootTableLoadEvent;

/**
 * Host part (stubs/): loads a loot table as the game's loot data reload does, firing
 * {@link LootTableLoadEvent} on the Forge bus for it and keeping the table the event hands back.
 */
public final class LootTables {
	private LootTables() {
	}

	public static LootTable load(ResourceLocation name, LootTable table) {
		Host.boot();
		LootTableLoadEvent event = new LootTableLoadEvent(name, table);
		Host.post(event);
		return event.getTable();
	}
}
