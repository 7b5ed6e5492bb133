package com.beldelia.genmtfixes.itemdenial;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The list of items the player has denied. Everything else in this package
 * {@link #any() consults} it; nothing here touches the world or the network.
 *
 * The list lives in a plain text file, {@code config/genmtfixes/removed_items.txt}.
 * One item id per line, '#' starts a comment line.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RemovedItems {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/itemdenial");

    /**
     * Fixed when the class loads: <config dir>/genmtfixes/removed_items.txt.
     */
    public static final Path LIST_FILE = FMLPaths.CONFIGDIR.get()
            .resolve("genmtfixes").resolve("removed_items.txt");

    /**
     * Replaced, not mutated. A reader overlapping a reload sees one whole set, never
     * a half-filled one, and the emptiness test never takes a lock.
     */
    private static volatile Set<Item> items = Collections.emptySet();
    /**
     * Holds every well-formed id, including ids whose mod is absent. any() tests this set, not
     * items.
     */
    private static volatile Set<ResourceLocation> ids = Collections.emptySet();

    private RemovedItems() {
    }

    /** True when this item has been denied. */
    public static boolean isRemoved(final Item item) {
        Set<Item> set = items;
        // The field is read once, so the emptiness test and the lookup use the same set even if a
        // reload swaps it in between.
        return !set.isEmpty() && set.contains(item);
    }

    public static boolean isRemovedId(final ResourceLocation id) {
        Set<ResourceLocation> set = ids;
        return !set.isEmpty() && set.contains(id);
    }

    /**
     * True when the list names any id at all. Checked ahead of the per-item work so
     * callers skip it when the list is empty.
     */
    public static boolean any() {
        return !ids.isEmpty();
    }

    /** The resolved set. */
    public static Set<Item> items() {
        return items;
    }

    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs resolve on the main thread after the parallel setup work.
        event.enqueueWork(RemovedItems::resolve);
    }

    private static void resolve() {
        // With the feature off, both sets are cleared, so any() is false and every caller returns
        // early.
        if (!GenMtFixesConfig.itemDenialEnabled()) {
            items = Collections.emptySet();
            ids = Collections.emptySet();
            return;
        }

        List<String> lines;
        try {
            // A file that is missing, unreadable or not valid UTF-8 is treated as an empty list,
            // not as an error.
            lines = Files.readAllLines(LIST_FILE, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.info("item_denial: no list at {}; nothing will be denied", LIST_FILE);
            items = Collections.emptySet();
            ids = Collections.emptySet();
            return;
        }

        Set<ResourceLocation> parsed = new LinkedHashSet<>();
        int malformed = 0;
        for (String raw : lines) {
            String line = raw.trim();
            // Only whole-line comments are recognised. A '#' after an id stays part of that line.
            if (line.isEmpty() || line.charAt(0) == '#') {
                continue;
            }
            ResourceLocation id = ResourceLocation.m_135820_(line);
            if (id == null) {
                malformed++;
                LOGGER.warn("item_denial: '{}' is not a valid item id; ignored", line);
                continue;
            }
            // The set drops duplicates, so an id listed twice counts once in "ids read".
            parsed.add(id);
        }

        Set<Item> resolved = new LinkedHashSet<>();
        int absent = 0;
        for (ResourceLocation id : parsed) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // getValue() can fall back to the registry default for unknown ids;
            // containsKey() keeps that default out of the set.
            if (item == null || !ForgeRegistries.ITEMS.containsKey(id)) {
                absent++;
                continue;
            }
            resolved.add(item);
        }

        ids = parsed.isEmpty() ? Collections.emptySet() : Set.copyOf(parsed);
        items = resolved.isEmpty() ? Collections.emptySet() : Set.copyOf(resolved);

        // Malformed lines are not counted in "ids read". For example, 5 ids, 3 resolved, 2 absent
        // and 1 malformed log as "5 ids read, 3 resolved to an installed item, 2 for mods not
        // installed, 1 malformed".
        LOGGER.info("item_denial: {} ids read, {} resolved to an installed item{}{}",
                parsed.size(), resolved.size(),
                absent == 0 ? "" : ", " + absent + " for mods not installed",
                malformed == 0 ? "" : ", " + malformed + " malformed");
    }
}
