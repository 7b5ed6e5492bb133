package com.beldelia.genmtfixes.lighting;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Config-driven set of blocks that should block all light, matched by class name
 * (including superclasses) or by block id.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class LightOcclusion {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/light");

    /**
     * Replaced in one assignment and never mutated after. A reader sees the old set or
     * the new one, not a half-filled one.
     */
    private static volatile Set<Block> opaque = Collections.emptySet();

    private LightOcclusion() {
    }

    /** True when this block has been designated to occlude all light. */
    public static boolean blocksAllLight(final Block block) {
        Set<Block> set = opaque;
        return !set.isEmpty() && set.contains(block);
    }

    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(LightOcclusion::resolveAndApply);
    }

    private static void resolveAndApply() {
        if (!GenMtFixesConfig.lightOcclusionEnabled()) {
            // A disabled feature leaves the set as it was and rebuilds no state.
            return;
        }
        // Class names sit in a set because each superclass is looked up by name. Id rules stay a
        // list because each is tested as a pattern, in order.
        Set<String> classNames = new HashSet<>(GenMtFixesConfig.lightOcclusionClasses());
        List<String> idRules = new ArrayList<>(GenMtFixesConfig.lightOcclusionIds());
        if (classNames.isEmpty() && idRules.isEmpty()) {
            return;
        }

        Set<Block> matched = new LinkedHashSet<>();
        // Every rule starts here and is dropped when it matches; the rules left over are warned
        // about at the end.
        Set<String> unusedIdRules = new LinkedHashSet<>(idRules);

        for (Block block : ForgeRegistries.BLOCKS) {
            if (matchesClass(block, classNames)) {
                matched.add(block);
                // A class match skips the id rules. An id rule naming only class-matched blocks
                // therefore stays unused and is warned about.
                continue;
            }
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            if (id == null) {
                continue;
            }
            String idText = id.toString();
            for (String rule : idRules) {
                if (matchesId(idText, rule)) {
                    matched.add(block);
                    unusedIdRules.remove(rule);
                    // The first matching rule wins. Later rules that would also match this block
                    // are not marked used by it.
                    break;
                }
            }
        }

        if (matched.isEmpty()) {
            LOGGER.info("light_occlusion: no blocks matched; nothing changed");
            return;
        }

        // Published first, so the state cache rebuild below already sees the new set.
        opaque = Set.copyOf(matched);

        // Re-run the cache initialisation of every state of the matched blocks.
        int states = 0;
        for (Block block : matched) {
            for (BlockState state : block.m_49965_().m_61056_()) {
                state.m_60611_();
                states++;
            }
        }

        LOGGER.info("light_occlusion: {} blocks / {} blockstates now block light fully",
                matched.size(), states);
        if (GenMtFixesConfig.lightOcclusionLogMatches()) {
            for (Block block : matched) {
                LOGGER.info("  {}", ForgeRegistries.BLOCKS.getKey(block));
            }
        }
        for (String rule : unusedIdRules) {
            LOGGER.warn("light_occlusion: blockIds entry matched nothing: {}", rule);
        }
    }

    private static boolean matchesClass(final Block block, final Set<String> classNames) {
        if (classNames.isEmpty()) {
            return false;
        }
        // The walk stops before Object, so naming java.lang.Object matches nothing. For class C
        // extending B extending Block, any of those three names matches. Names come from
        // getName(), so rules need the fully qualified binary name, with '$' for nested classes.
        for (Class<?> c = block.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (classNames.contains(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A trailing {@code *} matches ids starting with the rest; anything else is an exact id. */
    private static boolean matchesId(final String idText, final String rule) {
        if (rule.endsWith("*")) {
            String prefix = rule.substring(0, rule.length() - 1);
            // A bare "*" has an empty prefix and matches nothing rather than every block.
            // "examplemod:glass*" matches "examplemod:glass_pane".
            return !prefix.isEmpty() && idText.startsWith(prefix);
        }
        return idText.equals(rule);
    }
}
