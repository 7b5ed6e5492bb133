/*
 * Shared helper for the creative tab listener and the JEI plugin: it looks up the timber_frame
 * item in the item registry, reads a stack's timber id from its tag, and gathers one stack per
 * timber id from the recipes the client holds. enabled() reads the mod config, and if that read
 * throws it treats the feature as on. collectFromRecipes needs a client packet listener and
 * returns an empty list without one, so callers only get variants once that connection exists.
 */
package com.beldelia.genmtfixes.timberframes;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Reusable Timber Frame variants provider.
 */
public final class TimberFrameVariants {

    private static final ResourceLocation ITEM_ID =
            new ResourceLocation("timber_frames", "timber_frame");

    /**
     * NBT key holding the timber id that tells the timber_frame variants apart.
     */
    private static final String TIMBER_ID_TAG = "timber_id";

    private TimberFrameVariants() {
    }

    public static boolean enabled() {
        try {
            return GenMtFixesConfig.timberFrameVariantsEnabled();
        } catch (Throwable t) {
            // Any Throwable, errors included, is swallowed here, so a failing config read leaves
            // the feature enabled rather than disabled.
            return true;
        }
    }

    public static Optional<Item> item() {
        return BuiltInRegistries.f_257033_.m_6612_(ITEM_ID);
    }

    public static String timberIdOf(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag yields the empty string, which collectFromRecipes treats as having
        // no timber id.
        return tag == null ? "" : tag.m_128461_(TIMBER_ID_TAG);
    }

    public static List<ItemStack> collectFromRecipes() {
        Optional<Item> target = item();
        if (target.isEmpty()) {
            return List.of();
        }

        Minecraft mc = Minecraft.m_91087_();
        ClientPacketListener connection = mc.m_91403_();
        if (connection == null) {
            return List.of();
        }

        RegistryAccess registries = connection.m_105152_();
        Map<String, ItemStack> byTimberId = new LinkedHashMap<>();

        for (Recipe<?> recipe
                : connection.m_105141_().m_44051_()) {
            ItemStack result;
            try {
                // Computing a result may throw for some recipes; catching per recipe skips only
                // that recipe instead of aborting the whole scan.
                result = recipe.m_8043_(registries);
            } catch (Throwable t) {
                /* Skip recipes whose result cannot be computed */
                continue;
            }
            if (result.m_41619_() || !result.m_150930_(target.get())) {
                continue;
            }
            String timberId = timberIdOf(result);
            if (timberId.isEmpty()) {
                /* Skip outputs without a timber id. */
                continue;
            }
            // putIfAbsent keeps the stack from the first recipe seen for each id, and
            // LinkedHashMap keeps recipe order; if two recipes both produce id X, only the first
            // one's stack is kept.
            byTimberId.putIfAbsent(timberId, result.m_255036_(1));
        }

        // The returned list is unmodifiable, so a caller that wants to change it must copy it
        // first.
        return List.copyOf(byTimberId.values());
    }
}
