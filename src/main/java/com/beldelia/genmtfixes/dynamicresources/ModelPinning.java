package com.beldelia.genmtfixes.dynamicresources;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Pins a set of item models against ModernFix's {@code dynamic_resources}
 * eviction.
 *
 * <p>After baking completes, the baked models of the configured targets
 * (axolotl bucket item models and Simple Voice Radio's model list) are
 * written back into the bakery's baked model registry. Targets that do not
 * resolve, or resolve only to the missing model, are counted and skipped.
 * If the registry rejects writes, pinning is disabled for the session.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModelPinning {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/modelpinning");

    private static final String AXOLOTL_MODEL_DIR = "models/item";
    private static final String AXOLOTL_MODEL_PREFIX = "models/item/axolotl_bucket_";
    private static final String SIMPLE_RADIO_REGISTRY =
            "com.codinglitch.simpleradio.client.core.registry.SimpleRadioModels";

    /**
     * Latches, so a failed reflective lookup is not retried on later bakes.
     */
    private static boolean simpleRadioLookupFailed;
    /** Flips once if the written-to registry proves immutable; stops all further attempts. */
    private static boolean registryRejectsWrites;

    private ModelPinning() {
    }

    @SubscribeEvent
    public static void onBakingCompleted(ModelEvent.BakingCompleted event) {
        // Once the registry has rejected a write, every later bake is skipped.
        if (registryRejectsWrites || !GenMtFixesConfig.modelPinningEnabled()) return;
        // Pinning only matters against ModernFix's dynamic_resources eviction.
        if (!ModList.get().isLoaded("modernfix")) return;
        // The linked set drops targets listed by both sources and keeps collection order.
        Set<ResourceLocation> targets = new LinkedHashSet<>();
        if (GenMtFixesConfig.modelPinningAxolotlBuckets() && ModList.get().isLoaded("mavapi")) {
            collectAxolotlBucketModels(targets);
        }
        if (GenMtFixesConfig.modelPinningSimpleRadio() && ModList.get().isLoaded("simpleradio")) {
            collectSimpleRadioModels(targets);
        }
        if (targets.isEmpty()) return;

        Map<ResourceLocation, BakedModel> registry = event.getModelBakery().m_119251_();
        // Targets are compared to this model by identity; one that resolved to it counts as
        // unresolved.
        BakedModel missing = event.getModelManager().m_119422_(ModelBakery.f_119230_);

        int pinned = 0;
        int unresolved = 0;
        for (ResourceLocation target : targets) {
            BakedModel baked;
            try {
                // Lookup failures are caught per target, so one bad entry does not abort the rest.
                baked = registry.get(target);
            } catch (RuntimeException e) {
                // A failing lookup skips only this target.
                LOGGER.warn("Could not bake {} for pinning: {}", target, e.toString());
                continue;
            }
            if (baked == null || baked == missing) {
                // Nothing resolved to pin.
                unresolved++;
                continue;
            }
            try {
                // Writes back the same model just read, so the entry is present in the bakery's
                // map after baking.
                registry.put(target, baked);
                pinned++;
            } catch (UnsupportedOperationException e) {
                // The registry may be immutable.
                registryRejectsWrites = true;
                LOGGER.warn("Baked model registry rejects writes ({}); models will not be pinned. "
                        + "Item models registered through a ModelBakery constructor mixin may disappear "
                        + "mid-session under ModernFix's dynamic_resources.", e.toString());
                // Returns mid-loop: targets already written stay written, and the stats line is
                // not logged.
                return;
            }
        }

        // Logs nothing when there was nothing to pin or report.
        if (GenMtFixesConfig.modelPinningLogStats() && (pinned > 0 || unresolved > 0)) {
            LOGGER.info("Pinned {} model(s) against dynamic_resources eviction{}",
                    pinned, unresolved > 0 ? " (" + unresolved + " did not resolve)" : "");
        }
    }

    /** All axolotl bucket item models the loaded resource packs provide. */
    private static void collectAxolotlBucketModels(Set<ResourceLocation> out) {
        // Enumerating the packs picks up every variant without a hard-coded list.
        Minecraft minecraft = Minecraft.m_91087_();
        // There is no client instance yet, so there are no packs to enumerate.
        if (minecraft == null) return;
        // Matches only .json files under the axolotl_bucket_ prefix, in any namespace.
        minecraft.m_91098_().m_214159_(AXOLOTL_MODEL_DIR,
                        rl -> rl.m_135815_().startsWith(AXOLOTL_MODEL_PREFIX) && rl.m_135815_().endsWith(".json"))
                .keySet()
                .forEach(rl -> {
                    String path = rl.m_135815_();
                    // Strips "models/" and ".json". For example,
                    // "models/item/axolotl_bucket_blue.json" becomes "item/axolotl_bucket_blue" in
                    // the same namespace.
                    String modelPath = path.substring("models/".length(), path.length() - ".json".length());
                    out.add(new ResourceLocation(rl.m_135827_(), modelPath));
                });
    }

    /** Reads Simple Voice Radio's model list reflectively. */
    private static void collectSimpleRadioModels(Set<ResourceLocation> out) {
        if (simpleRadioLookupFailed) return;
        try {
            Class<?> registry = Class.forName(SIMPLE_RADIO_REGISTRY);
            // Reads a static field, hence the null receiver.
            Object models = registry.getField("MODELS").get(null);
            // A non-list value or non-ModelResourceLocation entries are skipped silently without
            // setting the failure flag.
            if (models instanceof List<?> list) {
                for (Object entry : list) {
                    if (entry instanceof ModelResourceLocation mrl) out.add(mrl);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Internal API; it may move between versions.
            simpleRadioLookupFailed = true;
            LOGGER.warn("Simple Voice Radio model list unavailable ({}); its models will not be "
                    + "pinned. This is harmless, but if its item models start disappearing "
                    + "mid-session, the registry class has moved and this fix needs updating.", e.toString());
        }
    }
}
