package com.beldelia.genmtfixes.lootfilter;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.enchantments.EnchantmentDenial;
import com.beldelia.genmtfixes.itemdenial.RemovedItems;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorCompositeEntryBase;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootItem;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootPool;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootPoolSingletonContainer;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorLootTable;
import com.beldelia.genmtfixes.mixin.lootfilter.AccessorSetNbtFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Strips loot entries that would hand out something that has been denied: items on the
 * removed-items list, and entries whose set-NBT function carries a banned enchantment.
 *
 * <p>The filter is structural rather than per-mod: it removes any such entry from any loot
 * pool of any table as it loads, whichever mod added it.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class LootEntryFilter {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/lootfilter");

    /** NBT keys that hold enchantment lists. */
    private static final String[] ENCHANTMENT_KEYS = {"Enchantments", "StoredEnchantments"};

    private LootEntryFilter() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Each denial only strips loot when its feature is on, its strip-loot option is on and
        // something is actually denied. With both off, the table is never read.
        boolean stripEnchantments = GenMtFixesConfig.enchantmentDenialEnabled()
                && GenMtFixesConfig.enchantmentDenialStripsLoot()
                && EnchantmentDenial.anyBanned();
        boolean stripItems = GenMtFixesConfig.itemDenialEnabled()
                && GenMtFixesConfig.itemDenialStripsLoot()
                && RemovedItems.any();

        if (!stripEnchantments && !stripItems) {
            return;
        }

        LootTable table = event.getTable();
        // Emptied pools are removed from this list below, once the loop is done with it.
        List<LootPool> pools = ((AccessorLootTable) table).genmtfixes$pools();

        // Nothing to filter in a table without pools.
        if (pools.isEmpty()) {
            return;
        }

        int strippedEntries = 0;
        List<LootPool> emptiedPools = null;

        for (LootPool pool : pools) {
            AccessorLootPool accessor = (AccessorLootPool) pool;
            LootPoolEntryContainer[] entries = accessor.genmtfixes$entries();
            // filter hands back the very same array when nothing was denied, so the identity check
            // below is how an untouched pool is recognised.
            LootPoolEntryContainer[] kept = filter(entries, event.getName(), stripItems, stripEnchantments);

            if (kept == entries) {
                continue;
            }

            // Counts top-level entries only: a composite removed whole counts as one, whatever it
            // held.
            strippedEntries += entries.length - kept.length;
            accessor.genmtfixes$setEntries(kept);

            // A pool that had nothing but denied entries in it is now empty; remove the pool too.
            if (kept.length == 0) {
                if (emptiedPools == null) {
                    emptiedPools = new ArrayList<>(1);
                }
                // Collected rather than removed here, since removing from pools in the middle of
                // the for-each would disturb the iteration.
                emptiedPools.add(pool);
            }
        }

        // Zero means every pool came back unchanged, so there is nothing to remove or log.
        if (strippedEntries == 0) {
            return;
        }

        if (emptiedPools != null) {
            pools.removeAll(emptiedPools);
        }

        LOGGER.info("loot_filter: stripped {} loot {} from {}{}",
                strippedEntries, strippedEntries == 1 ? "entry" : "entries", event.getName(),
                emptiedPools == null ? "" : " (" + emptiedPools.size() + " pool(s) left empty and removed)");
    }

    /**
     * Returns {@code entries} with every denied entry removed, recursing into composites.
     * Returns the same array if nothing was removed.
     *
     * <p>A composite whose children are all denied is removed; one that still holds allowed
     * entries is left untouched and reported, see {@link #keepComposite}.
     */
    private static LootPoolEntryContainer[] filter(LootPoolEntryContainer[] entries, ResourceLocation table, boolean items, boolean enchantments) {
        // Stays null until the first denied entry, so a pool with nothing denied allocates nothing
        // and gets its own array back.
        List<LootPoolEntryContainer> kept = null;

        for (int i = 0; i < entries.length; i++) {
            LootPoolEntryContainer entry = entries[i];
            boolean banned = false;

            // Entries that are neither singletons nor composites are never judged and are always
            // kept.
            if (entry instanceof LootPoolSingletonContainer singleton) {
                banned = shouldDrop(singleton, items, enchantments);
            } else if (entry instanceof CompositeEntryBase composite) {
                banned = keepComposite(composite, table, items, enchantments) == false;
            }

            // Once copying has started, every later allowed entry must be copied too. Example: [A,
            // B denied, C] copies A at i = 1, skips B, then adds C, giving [A, C].
            if (banned || kept != null) {
                if (kept == null) {
                    // At least one entry is being dropped, so length - 1 is enough room.
                    kept = new ArrayList<>(entries.length - 1);
                    kept.addAll(Arrays.asList(entries).subList(0, i));
                }

                if (banned == false) {
                    kept.add(entry);
                }
            }
        }

        return kept == null ? entries : kept.toArray(new LootPoolEntryContainer[0]);
    }

    /**
     * Whether a composite may be left in place. Returns false only when every child is denied.
     * A composite that mixes denied and allowed children is logged and left untouched, since
     * its composed children cannot be rebuilt from outside vanilla's package.
     */
    private static boolean keepComposite(CompositeEntryBase composite, ResourceLocation table, boolean items, boolean enchantments) {
        LootPoolEntryContainer[] children = ((AccessorCompositeEntryBase) composite).genmtfixes$children();
        // filter recurses back into here, so composites nested at any depth are handled.
        LootPoolEntryContainer[] kept = filter(children, table, items, enchantments);

        // Unchanged means nothing in here is denied.
        if (kept == children) {
            return true;
        }

        // Every child is denied: the whole composite can go.
        if (kept.length == 0) {
            return false;
        }

        LOGGER.warn("loot_filter: {} nests a denied entry inside a composite ({}) alongside {} entries that are not banned. Left untouched - vanilla's composedChildren cannot be rebuilt from outside its package. Override that table in the pack datapack if it matters.",
                table, composite.getClass().getSimpleName(), kept.length);

        // The composite stays with its denied children still inside; kept.length in the warning
        // counts only its allowed direct children.
        return true;
    }

    /**
     * Whether a single entry is denied: either its item is on the removed-items list, or one of
     * its set-NBT functions carries a banned enchantment.
     */
    private static boolean shouldDrop(LootPoolSingletonContainer leaf, boolean items, boolean enchantments) {
        // Only plain item entries are checked against the removed-items list; other singleton
        // kinds are judged by their functions alone.
        if (items && leaf instanceof LootItem item) {
            Item resolved = ((AccessorLootItem) item).genmtfixes$item();

            if (RemovedItems.isRemoved(resolved)) {
                return true;
            }
        }

        // One set-NBT function with a banned enchantment drops the whole entry, even when the item
        // itself is allowed.
        for (LootItemFunction function : ((AccessorLootPoolSingletonContainer) leaf).genmtfixes$functions()) {
            if (enchantments && function instanceof SetNbtFunction setNbt
                    && carriesBanned(((AccessorSetNbtFunction) setNbt).genmtfixes$tag())) {
                return true;
            }
        }

        return false;
    }

    private static boolean carriesBanned(CompoundTag tag) {
        // Both keys are checked; a banned id under either one is enough.
        for (String key : ENCHANTMENT_KEYS) {
            if (tag.m_128425_(key, Tag.TAG_LIST) == false) {
                // Absent, or present with another tag type: nothing to check under this key.
                continue;
            }

            ListTag list = tag.m_128437_(key, Tag.TAG_COMPOUND);

            for (int i = 0; i < list.size(); i++) {
                String id = list.m_128728_(i).m_128461_("id");

                if (EnchantmentDenial.isBannedId(id)) {
                    return true;
                }
            }
        }

        return false;
    }
}
