package com.beldelia.genmtfixes.curioslight;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Vector3f;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Resolves and serves the light emitted by items worn in Curios slots.
 *
 * <p>Resolution is split from lookup: config strings are parsed into
 * {@link Item} keys during setup and on config reload, and from then on
 * {@link #bestWorn(LivingEntity)} is one map lookup per worn item. The
 * resolved map is published as one volatile reference, so the lookup path
 * never locks and config reloads swap the whole snapshot at once.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CuriosItemLight {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/curioslight");

    /** Neutral colour, applies no tint. */
    public static final Vector3f WHITE = new Vector3f(1f, 1f, 1f);

    /**
     * One configured emitter. {@code proxy} names the item whose light level
     * was used, if any.
     */
    public record Emission(int level, Vector3f colour, ResourceLocation proxy) {
    }

    /**
     * This is an immutable snapshot that is replaced whole and never mutated. It starts empty, so
     * lookups before setup find no configured entries.
     */
    private static volatile Map<Item, Emission> configured = Collections.emptyMap();

    private CuriosItemLight() {}

    /**
     * The emitter an entity should present, or {@code null} if nothing it has
     * equipped emits light (or the feature is off). When several worn items
     * emit, the brightest wins.
     */
    public static Emission bestWorn(LivingEntity entity) {
        if (!GenMtFixesConfig.curiosLightEnabled()) return null;
        IItemHandlerModifiable worn = CuriosApi.getCuriosInventory(entity)
                .map(ICuriosItemHandler::getEquippedCurios)
                .orElse(null);
        if (worn == null) return null;

        Emission best = null;
        for (int i = 0; i < worn.getSlots(); i++) {
            ItemStack stack = worn.getStackInSlot(i);
            if (stack.m_41619_()) continue;
            Emission e = emissionOf(stack);
            // Strict greater-than, so on equal levels the earliest slot wins.
            if (e != null && (best == null || e.level() > best.level())) best = e;
        }
        return best;
    }

    private static Emission emissionOf(ItemStack stack) {
        Emission explicit = configured.get(stack.m_41720_());
        // An explicit entry always takes precedence. Level 0 yields null instead of falling back
        // to the block-derived light, which is how masking works.
        if (explicit != null) return explicit.level() > 0 ? explicit : null;
        if (!GenMtFixesConfig.curiosLightFromBlockItems()) return null;
        if (stack.m_41720_() instanceof BlockItem bi) {
            // Block-derived light is capped at curiosLightMax and is always untinted.
            int level = bi.m_40614_().m_49966_().m_60791_();
            if (level > 0) {
                return new Emission(
                        Math.min(level, GenMtFixesConfig.curiosLightMax()), WHITE,
                        ForgeRegistries.ITEMS.getKey(bi));
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Deferred through enqueueWork so resolution runs on the main thread after the parallel
        // setup phase.
        event.enqueueWork(CuriosItemLight::resolve);
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // Only a reload of this spec triggers re-resolution; other configs are ignored.
        if (event.getConfig().getSpec() == GenMtFixesConfig.SPEC) {
            resolve();
        }
    }

    /**
     * Parses {@code curios_light.items} into the lookup map. Entry grammar is
     * {@code modid:item} | {@code modid:item=level} | {@code modid:item=proxy}
     * | {@code modid:item=modid:proxy}; after the {@code =} an optional
     * {@code ,RRGGBB} colour may follow.
     * {@code level} may be {@code 0} to mask a block-derived emission.
     */
    private static void resolve() {
        // A disabled feature empties the snapshot, so re-enabling it needs another resolve to
        // repopulate.
        if (!GenMtFixesConfig.curiosLightEnabled()) {
            configured = Collections.emptyMap();
            return;
        }

        Map<Item, Emission> parsed = new LinkedHashMap<>();
        for (String raw : GenMtFixesConfig.curiosLightItems()) {
            String entry = raw.trim();
            if (entry.isEmpty()) continue;

            // A bare id with no '=' gets level curiosLightMax, white, and no proxy.
            int level = GenMtFixesConfig.curiosLightMax();
            Vector3f colour = WHITE;
            ResourceLocation proxy = null;
            String id = entry;

            // Splits at the first '='. For example, "a:b=3,FF8800" gives id "a:b", head "3" and
            // colour "FF8800".
            int eq = entry.indexOf('=');
            if (eq >= 0) {
                id = entry.substring(0, eq).trim();
                String value = entry.substring(eq + 1).trim();
                int comma = value.indexOf(',');
                String head = (comma < 0 ? value : value.substring(0, comma)).trim();
                // A head with no colon made only of digits is a level; anything else, including
                // "-1", is treated as a proxy id.
                if (head.indexOf(':') < 0 && isInteger(head)) {
                    level = Integer.parseInt(head);
                } else {
                    proxy = ResourceLocation.m_135820_(head);
                    if (proxy == null || !ForgeRegistries.ITEMS.containsKey(proxy)) {
                        LOGGER.warn("curios_light: '{}' names an unknown proxy item; ignored", raw);
                        // An unknown proxy drops the whole entry, not just the proxy.
                        continue;
                    }
                    // The proxy's block light, or curiosLightMax when the proxy is not a
                    // BlockItem.
                    level = lightOf(proxy);
                }
                if (comma >= 0) {
                    Vector3f parsedColour = parseColour(value.substring(comma + 1).trim());
                    if (parsedColour == null) {
                        // An unreadable colour keeps the entry and only falls back to white.
                        LOGGER.warn("curios_light: '{}' has an unreadable colour; using white", raw);
                    } else {
                        colour = parsedColour;
                    }
                }
            }

            ResourceLocation key = ResourceLocation.m_135820_(id);
            if (key == null) {
                LOGGER.warn("curios_light: '{}' is not a valid item id; ignored", raw);
                continue;
            }

            // Entries for items that are not installed are only logged.
            Item item = ForgeRegistries.ITEMS.getValue(key);
            // Uninstalled items get no map entry, and they are not re-checked until the next
            // resolve.
            if (item == null || !ForgeRegistries.ITEMS.containsKey(key)) {
                LOGGER.info("curios_light: {} is not installed; entry kept but inactive", key);
                continue;
            }

            // Level is clamped to 0..curiosLightMax, e.g. 20 with max 15 becomes 15. A repeated id
            // overwrites the earlier entry.
            parsed.put(item, new Emission(
                    Math.max(0, Math.min(level, GenMtFixesConfig.curiosLightMax())),
                    colour, proxy));
        }

        // The logged count is distinct items after duplicates collapse.
        configured = parsed.isEmpty() ? Collections.emptyMap() : Map.copyOf(parsed);
        LOGGER.info("curios_light: {} configured item(s) resolved", parsed.size());
    }

    private static boolean isInteger(String text) {
        // No sign is accepted, so negative numbers never reach parseInt here.
        if (text.isEmpty()) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }

    private static int lightOf(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item instanceof BlockItem bi) {
            return bi.m_40614_().m_49966_().m_60791_();
        }
        return GenMtFixesConfig.curiosLightMax();
    }

    private static Vector3f parseColour(String text) {
        // An optional leading '#' is allowed, then exactly six hex digits. For example, "FF8000"
        // gives (1.0, 0.502, 0.0), since 0x80 is 128/255.
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.length() != 6) return null;
        try {
            int packed = Integer.parseInt(hex, 16);
            return new Vector3f(
                    ((packed >> 16) & 0xFF) / 255f,
                    ((packed >> 8) & 0xFF) / 255f,
                    (packed & 0xFF) / 255f);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
