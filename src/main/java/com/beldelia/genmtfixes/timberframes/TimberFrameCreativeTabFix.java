/*
 * Client-side mod-bus listener that adds timber frame stacks gathered from the client's recipes to
 * one creative tab while that tab's contents are built. It gets the target item and the variant
 * list from TimberFrameVariants. It then records the timber ids of stacks of that item already in
 * the tab, and adds only variants whose id is not yet recorded.
 */
package com.beldelia.genmtfixes.timberframes;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the timber frame variants found in the client's recipes to the
 * creative tab, skipping variants that are already listed.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TimberFrameCreativeTabFix {

    private TimberFrameCreativeTabFix() {
    }

    @SubscribeEvent
    public static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // The event fires for every tab's contents, so any tab key other than the one compared
        // here returns with nothing added.
        if (event.getTabKey() != CreativeModeTabs.f_256788_) {
            return;
        }
        if (!TimberFrameVariants.enabled()) {
            return;
        }
        Optional<Item> target = TimberFrameVariants.item();
        if (target.isEmpty()) {
            return;
        }

        List<ItemStack> variants = TimberFrameVariants.collectFromRecipes();
        if (variants.isEmpty()) {
            return;
        }

        Set<String> alreadyPresent = new HashSet<>();
        for (Map.Entry<ItemStack, ?> entry : event.getEntries()) {
            ItemStack stack = entry.getKey();
            if (stack.m_150930_(target.get())) {
                alreadyPresent.add(TimberFrameVariants.timberIdOf(stack));
            }
        }

        for (ItemStack variant : variants) {
            // Set.add returns false for an id already recorded, so a variant whose id is already
            // in the tab is skipped, and so is a second variant with the same id.
            if (alreadyPresent.add(TimberFrameVariants.timberIdOf(variant))) {
                event.m_246342_(variant);
            }
        }
    }
}
