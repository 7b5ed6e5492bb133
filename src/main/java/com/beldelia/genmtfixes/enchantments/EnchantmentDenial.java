package com.beldelia.genmtfixes.enchantments;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resolves the configured enchantment denylist to {@link Enchantment} instances
 * from the registry, and answers the hot-path question "is this enchantment
 * banned?" in O(1).
 *
 * <h3>Hot-path cost</h3>
 *
 * {@link #isBanned} is an {@code O(1)} {@code Set.contains(Object)} against
 * a {@link Set#copyOf} snapshot rebuilt only on the config-reload /
 * common-setup event.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class EnchantmentDenial {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/enchantments");

    /**
     * Resolved denylist — populated on {@link FMLCommonSetupEvent}
     * and refreshed on config reload. Volatile to publish a consistent
     * snapshot across the swap; readers don't synchronize, they observe
     * either the old or the new set.
     */
    private static volatile Set<Enchantment> banned = Collections.emptySet();

    /**
     * Normalised {@code "namespace:path"} form of every parseable configured id,
     * whether or not it names an installed enchantment.
     */
    private static volatile Set<String> bannedIds = Collections.emptySet();

    private EnchantmentDenial() {}

    /** O(1). */
    public static boolean isBanned(Enchantment enchantment) {
        // The volatile field is read once, so the emptiness check and the lookup use the same
        // snapshot even if resolve swaps the set in between.
        Set<Enchantment> s = banned;
        return !s.isEmpty() && s.contains(enchantment);
    }

    /**
     * O(1). True if the configured denylist contains this id, after parsing it
     * into its normalised {@code "namespace:path"} form.
     */
    public static boolean isBannedId(String id) {
        Set<String> s = bannedIds;
        // Checking the empty set first means a disabled or empty denylist costs no parse on each
        // call.
        if (s.isEmpty() || id.isEmpty()) return false;
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        // An id that does not parse is never banned. Both sides compare rl.toString(), the same
        // form resolve stores.
        return rl != null && s.contains(rl.toString());
    }

    /**
     * True if any enchantment id is configured as banned, resolved or not.
     */
    public static boolean anyBanned() {
        return !bannedIds.isEmpty();
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers resolve to the main thread, after the parallel setup work.
        event.enqueueWork(EnchantmentDenial::resolve);
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // Only a reload of GenMtFixesConfig.SPEC re-resolves. Reloads of any other config leave
        // both sets as they are.
        if (event.getConfig().getSpec() == GenMtFixesConfig.SPEC) {
            resolve();
        }
    }

    /**
     * Walks the configured id list, resolves each against the live
     * {@link ForgeRegistries#ENCHANTMENTS}, and swaps the cached sets.
     * Unknown ids are kept as banned ids (with one INFO log line
     * summarizing how many of the configured ids matched a
     * loaded enchantment).
     */
    private static void resolve() {
        // Disabling the feature clears both sets, so isBanned and anyBanned turn false on the next
        // reload without a restart.
        if (!GenMtFixesConfig.enchantmentDenialEnabled()) {
            banned = Collections.emptySet();
            bannedIds = Collections.emptySet();
            return;
        }

        Set<String> resolveable = new LinkedHashSet<>();
        for (String raw : GenMtFixesConfig.enchantmentDenialIds()) {
            // Entries are trimmed before parsing, but the warning prints the raw entry. The
            // LinkedHashSet drops duplicates, so an id listed twice is stored and counted once.
            ResourceLocation rl = ResourceLocation.m_135820_(raw.trim());
            if (rl == null) {
                LOGGER.warn("enchantment_denial: '{}' is not a valid registry id; ignored", raw);
                continue;
            }
            resolveable.add(rl.toString());
        }

        Set<Enchantment> resolved = new LinkedHashSet<>();
        // unmatched starts with every configured id and loses each one found in the registry,
        // leaving the not-installed ids for the log line.
        Set<String> unmatched = new LinkedHashSet<>(resolveable);
        for (Enchantment ench : ForgeRegistries.ENCHANTMENTS) {
            ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(ench);
            if (key != null && resolveable.contains(key.toString())) {
                resolved.add(ench);
                unmatched.remove(key.toString());
            }
        }
        // Each set is fully built before its single volatile write, so readers never see a
        // half-filled set.
        banned = resolved.isEmpty() ? Collections.emptySet() : Set.copyOf(resolved);
        bannedIds = resolveable.isEmpty() ? Collections.emptySet() : Set.copyOf(resolveable);

        // With nothing configured there is no summary line.
        if (resolveable.isEmpty()) return;

        // Report how many configured ids matched an installed enchantment,
        // and which did not.
        LOGGER.info(
                "enchantment_denial: {} of {} configured ids resolved to a registered enchantment{}",
                resolved.size(),
                resolveable.size(),
                unmatched.isEmpty() ? "" : "; not installed: " + unmatched);

        if (GenMtFixesConfig.enchantmentDenialLogs()) {
            for (Enchantment e : resolved) {
                LOGGER.info("enchantment_denial: denying {}", ForgeRegistries.ENCHANTMENTS.getKey(e));
            }
        }
    }
}
