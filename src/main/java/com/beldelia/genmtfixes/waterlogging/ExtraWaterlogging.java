/*
 * Decides which blocks get extra waterlogging and keeps the bookkeeping for it. A block qualifies
 * when the name of its class, or of a superclass below Object, is in a set read once from
 * EarlyConfig, with a built-in default list. That set is loaded lazily under double-checked
 * locking, and each class's answer is cached in MEMO. Blocks passed to markPropertyAdded are
 * written to a text file under the game directory during common setup, sorted by registry id.
 * applyPlacementFluid sets waterlogged to true on placement for qualifying blocks when the fluid
 * at the position matches.
 */
package com.beldelia.genmtfixes.waterlogging;

import com.beldelia.genmtfixes.EarlyConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Gives extra waterlogging capabilities to the blocks
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ExtraWaterlogging {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/waterlogging");

    /** Serialized name of the waterlogged property. */
    private static final String WATERLOGGED_NAME =
            BlockStateProperties.f_61362_.m_61708_();

    /** Target class names, or null until they are resolved */
    private static volatile Set<String> classNames;
    /**
     * Caches one answer per block class, so the superclass walk runs once per class; nothing is
     * ever removed, and since the name set does not change once resolved, cached answers stay
     * valid.
     */
    private static final Map<Class<?>, Boolean> MEMO = new ConcurrentHashMap<>();

    private ExtraWaterlogging() {
    }

    /**
     * @return true if the block's class or one of its superclasses is a target class
     */
    public static boolean shouldWaterlog(Block block) {
        Set<String> names = names();
        // A disabled feature resolves to an empty set, so it returns here before anything is
        // cached.
        if (names.isEmpty()) {
            return false;
        }
        return MEMO.computeIfAbsent(block.getClass(), c -> {
            // For a class extending DoorBlock, the walk checks the subclass name, then DoorBlock,
            // which is in the default set, so TRUE is cached; the walk stops before reaching
            // Object.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                if (names.contains(k.getName())) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        });
    }

    /**
     * Concurrent set filled through markPropertyAdded and read by wasPropertyAdded and by the
     * setup dump.
     */
    private static final Set<Block> ADDED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void markPropertyAdded(Block block) {
        ADDED.add(block);
    }

    public static boolean wasPropertyAdded(Block block) {
        return !ADDED.isEmpty() && ADDED.contains(block);
    }

    @SubscribeEvent
    public static void dumpAffectedBlockIds(FMLCommonSetupEvent event) {
        // enqueueWork runs the dump as deferred setup work instead of on the parallel setup
        // thread.
        event.enqueueWork(() -> {
            if (ADDED.isEmpty()) {
                return;
            }
            List<String> ids = new ArrayList<>();
            for (Block block : ADDED) {
                ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
                // Blocks without a registry key are left out of the file.
                if (id != null) {
                    ids.add(id.toString());
                }
            }
            // ADDED is hash-based and has no order, so sorting keeps the file's line order the
            // same from run to run.
            Collections.sort(ids);
            try {
                Path out = FMLPaths.GAMEDIR.get().resolve("local/genmtfixes/waterlogged_added_blocks.txt");
                Files.createDirectories(out.getParent());
                // With default options, Files.write creates or truncates the file, so each launch
                // replaces the previous list.
                Files.write(out, ids, StandardCharsets.UTF_8);
                LOGGER.info("extra_waterlogging: {} block ids written to {}", ids.size(), out);
            } catch (IOException ex) {
                LOGGER.warn("extra_waterlogging: could not write the affected-block list", ex);
            }
        });
    }

    /** Know whether current state is {@code waterlogged=true} */
    public static boolean isWaterlogged(BlockState state) {
        return state.m_61138_(BlockStateProperties.f_61362_)
                && state.m_61143_(BlockStateProperties.f_61362_);
    }

    /**
     * For target blocks placed into water, sets {@code waterlogged=true}
     * when the normal placement left it false.
     */
    public static BlockState applyPlacementFluid(BlockPlaceContext context, BlockState state) {
        // The state is returned unchanged when it is null, lacks the property, is already
        // waterlogged, or belongs to a non-target block; shouldWaterlog comes last, so the cheaper
        // state checks are done first.
        if (state == null || !state.m_61138_(BlockStateProperties.f_61362_)
                || state.m_61143_(BlockStateProperties.f_61362_)
                || !shouldWaterlog(state.m_60734_())) {
            return state;
        }
        // Only the single fluid type compared here counts; any other fluid at the position leaves
        // the state as it was.
        if (context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_) {
            return state.m_61124_(BlockStateProperties.f_61362_, true);
        }
        return state;
    }

    /** Serialized name of the waterlogged property. */
    public static String waterloggedName() {
        return WATERLOGGED_NAME;
    }

    private static Set<String> names() {
        // The volatile field is read once into a local, so after the first resolution every call
        // returns here without taking the lock.
        Set<String> local = classNames;
        if (local != null) {
            return local;
        }
        synchronized (ExtraWaterlogging.class) {
            // The check is repeated under the lock, so two threads that both saw null resolve the
            // config only once.
            if (classNames == null) {
                classNames = resolve();
            }
            return classNames;
        }
    }

    /** Builds the target class names from the config, with built-in defaults. */
    private static Set<String> resolve() {
        if (!EarlyConfig.getBoolean("extraWaterloggingEnabled", true)) {
            return Set.of();
        }
        // Entries are compared with Class.getName, so each must be a fully qualified name, and a
        // nested class needs its $ form.
        List<String> configured = EarlyConfig.getStringList("extraWaterloggingBlockClasses",
                List.of(
                        /* Vanilla blocks */
                        "net.minecraft.world.level.block.DoorBlock",
                        "net.minecraft.world.level.block.FenceGateBlock",
                        "net.minecraft.world.level.block.ButtonBlock",
                        "net.minecraft.world.level.block.CarpetBlock",
                        "net.minecraft.world.level.block.LeverBlock",
                        "net.minecraft.world.level.block.BasePressurePlateBlock",
                        "net.minecraft.world.level.block.AbstractBannerBlock",
                        "net.minecraft.world.level.block.AbstractSkullBlock",
                        "net.minecraft.world.level.block.EndRodBlock",
                        /* Mod blocks */
                        "com.mcwbridges.kikoz.objects.Bridge_Block",
                        "com.mcwbridges.kikoz.objects.Bridge_Block_Rope",
                        "com.mcwbridges.kikoz.objects.Bridge_Stairs",
                        "com.mcwbridges.kikoz.objects.Rail_Bridge",
                        "com.mcwstairs.kikoz.objects.StairPlatform",
                        "com.mcwstairs.kikoz.objects.StairRailing",
                        "com.mcwstairs.kikoz.objects.BalconyRailing",
                        "com.mcwstairs.kikoz.objects.stair_types.LoftStairs",
                        "com.mcwfences.kikoz.objects.MetalFence",
                        "com.mcwfences.kikoz.objects.MetalFenceMiddle",
                        "com.mcwfences.kikoz.objects.DoubleGate",
                        "com.mcwroofs.kikoz.objects.roofs.RoofBlock",
                        "com.mcwroofs.kikoz.objects.roofs.RoofTopNew",
                        "com.mcwroofs.kikoz.objects.roofs.RoofGlass",
                        "net.satisfy.bakery.core.block.CompletionistBannerBlock",
                        "net.satisfy.bloomingnature.core.block.CompletionistBannerBlock",
                        "net.satisfy.brewery.core.block.CompletionistBannerBlock",
                        "net.satisfy.herbalbrews.core.blocks.CompletionistBannerBlock",
                        "net.satisfy.wildernature.block.CompletionistBannerBlock"));
        // Set.copyOf drops duplicate names and returns an unmodifiable set; it throws if the list
        // contains a null.
        return Set.copyOf(configured);
    }
}
