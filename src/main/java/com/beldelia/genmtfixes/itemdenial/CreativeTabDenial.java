/*
 * Hides denied items from the creative tabs on the client: whenever a tab's contents are built, it
 * checks the item-denial config and the RemovedItems list, then drops every entry whose stack's
 * item RemovedItems reports as removed, logging once.
 */
package com.beldelia.genmtfixes.itemdenial;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps removed items out of the creative-mode inventory, and therefore out of JEI,
 * which builds its ingredient panel from these tabs.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class CreativeTabDenial {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/itemdenial");

    /**
     * Shared across every tab build, so the info line below is written at most once per session,
     * however many tabs lose entries.
     */
    private static boolean reported;

    private CreativeTabDenial() {
    }

    @SubscribeEvent
    public static void onBuildTabContents(final BuildCreativeModeTabContentsEvent event) {
        // Two separate config switches must both be on, and the list must be non-empty, before any
        // entry is looked at.
        if (!GenMtFixesConfig.itemDenialEnabled()) {
            return;
        }
        if (!GenMtFixesConfig.itemDenialHidesFromCreative() || !RemovedItems.any()) {
            return;
        }

        int removed = 0;
        // Entries are dropped through the iterator's own remove, so the loop can delete while it
        // walks the tab's entries.
        Iterator<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> it =
                event.getEntries().iterator();
        while (it.hasNext()) {
            if (RemovedItems.isRemoved(it.next().getKey().m_41720_())) {
                it.remove();
                removed++;
            }
        }
        // Only the first tab that actually lost an entry is logged; later tabs are still cleared
        // but stay silent.
        if (removed > 0 && !reported) {
            reported = true;
            LOGGER.info("item_denial: removing denied items from creative tabs ({} cleared "
                    + "from {}; JEI's panel is built from these, so they never reach its "
                    + "ingredient list)", removed, event.getTabKey().m_135782_());
        }
    }
}
