/*
 * Declares every setting of this mod as one Forge config schema and hands each setting out through
 * a typed static getter. A single ForgeConfigSpec.Builder is driven top to bottom inside the
 * static initializer. For each area it attaches a comment, pushes a section, defines values with a
 * key, a default and either a range or a per-element validator, then pops the section before the
 * next one starts. The handles returned by those define calls live in private static final fields,
 * and SPEC is built only after the last pop. Getters read their handle at call time and keep no
 * copies, so they return whatever the loaded config file supplies.
 */
package com.beldelia.genmtfixes;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Cannot be instantiated or extended: being final with a private constructor leaves the static
 * members and SPEC as the only entry points. All of them are fixed once class initialisation has
 * run the static block.
 */
public final class GenMtFixesConfig {

    /**
     * Assigned as the last step of the static block, after every push has been matched by a pop.
     * The config file is validated and loaded against this object, and the handles below only
     * report file values once that has happened.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Handle for entity_section_threading.enabled, default true; exposed only through
     * entitySectionEnabled().
     */
    private static final ForgeConfigSpec.BooleanValue ENTITY_SECTION_ENABLED;
    /**
     * Handle for adchimneys.enabled, default true. The other ADCHIMNEYS_ handles are separate
     * entries nested under the same section, and nothing in this class combines them with this
     * switch.
     */
    private static final ForgeConfigSpec.BooleanValue ADCHIMNEYS_ENABLED;
    /**
     * Handle for adchimneys.chunk_load_drain.budgetMillis: a double in [0.1, 50.0], default 2.0,
     * kept in milliseconds. Its only reader here, adchimneysDrainBudgetNanos(), converts it to
     * nanoseconds before returning it.
     */
    private static final ForgeConfigSpec.DoubleValue ADCHIMNEYS_DRAIN_BUDGET_MS;
    /**
     * Handle for adchimneys.chunk_load_drain.maxChunksPerTick: an int in [1, 512], default 32. The
     * lower bound of 1 keeps a validated cap from ever being zero.
     */
    private static final ForgeConfigSpec.IntValue ADCHIMNEYS_DRAIN_MAX_CHUNKS;
    /**
     * Handle for adchimneys.neighbor_filter.enabled, default true; it reuses the key name of the
     * master switch one level up.
     */
    private static final ForgeConfigSpec.BooleanValue ADCHIMNEYS_NEIGHBOR_FILTER;
    /**
     * Handle for adchimneys.debug.logStats, default false; the interval that goes with it is the
     * next handle, a separate entry.
     */
    private static final ForgeConfigSpec.BooleanValue ADCHIMNEYS_LOG_STATS;
    /**
     * Handle for adchimneys.debug.logIntervalTicks: an int in [20, 12000], default 200. The spec
     * checks this range whether or not logStats is on.
     */
    private static final ForgeConfigSpec.IntValue ADCHIMNEYS_LOG_INTERVAL_TICKS;
    /**
     * Handle for snowrealmagic.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue SNOWREALMAGIC_ENABLED;
    /**
     * Handle for thirst.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue THIRST_ENABLED;
    /**
     * Handle for item_obliterator.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_OBLITERATOR_ENABLED;
    /**
     * Handle for immersive_weathering.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue IMMERSIVE_WEATHERING_ENABLED;
    /**
     * Handle for arrows.mobArrowBreakage, default true. The file key differs from the field name,
     * so search by the key when matching a config file to this code.
     */
    private static final ForgeConfigSpec.BooleanValue ARROWS_BREAK_ENABLED;
    /**
     * Handle for arrows.breakChance: a double probability in [0.0, 1.0], default 0.80.
     */
    private static final ForgeConfigSpec.DoubleValue ARROWS_BREAK_CHANCE;
    /**
     * Handle for arrows.salvageChance: a double in [0.0, 1.0], default 0.10. It is validated on
     * its own, with no combined bound against breakChance.
     */
    private static final ForgeConfigSpec.DoubleValue ARROWS_SALVAGE_CHANCE;
    /**
     * Handle for arrows.recoverSurviving, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ARROWS_RECOVER_SURVIVING;
    /**
     * Handle for projectile_accuracy.playerInaccuracyFloor: a double in [0.0, 16.0], default 1.0.
     */
    private static final ForgeConfigSpec.DoubleValue PROJECTILE_INACCURACY_FLOOR;
    /**
     * Handle for enchantments.stackDamageEnchantments, default true. It shares the enchantments
     * section with the four ENCH_DENY_ handles but has its own getter and does not depend on them.
     */
    private static final ForgeConfigSpec.BooleanValue ENCH_STACK_DAMAGE;
    /**
     * Handle for enchantments.denyNotObtainableEnchantments, default true; the master for the
     * denial entries that follow it.
     */
    private static final ForgeConfigSpec.BooleanValue ENCH_DENY_ENABLED;
    /**
     * List handle for enchantments.notObtainable: seven registry-id strings by default, with only
     * the element type checked by the spec.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENCH_DENY_LIST;
    /**
     * Handle for enchantments.stripBannedLootEntries, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ENCH_DENY_STRIP_LOOT;
    /**
     * Handle for enchantments.logEnchantmentDenial, default false.
     */
    private static final ForgeConfigSpec.BooleanValue ENCH_DENY_LOG;
    /**
     * Handle for item_denial.enabled, default true. The five other ITEM_DENIAL_ handles are read
     * by their own getters, which do not consult this one.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_DENIAL_ENABLED;
    /**
     * Handle for item_denial.removeFromCreativeTabs, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_DENIAL_CREATIVE;
    /**
     * Handle for item_denial.stripFromLoot, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_DENIAL_LOOT;
    /**
     * Handle for item_denial.sweepInventories, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_DENIAL_SWEEP;
    /**
     * Handle for item_denial.sweepIntervalTicks: an int in [1, 200], default 20.
     */
    private static final ForgeConfigSpec.IntValue ITEM_DENIAL_SWEEP_INTERVAL;
    /**
     * Handle for item_denial.exemptCreativeMode, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ITEM_DENIAL_EXEMPT_CREATIVE;
    /**
     * Handle for map_colours.auditUncolouredBlocks, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MAP_COLOUR_AUDIT;
    /**
     * Handle for curios_light.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue CURIOS_LIGHT_ENABLED;
    /**
     * List handle for curios_light.items. Each entry is a single 'id=value' string; the spec only
     * checks that each element is a String, not the shape of the text.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> CURIOS_LIGHT_ITEMS;
    /**
     * Handle for curios_light.useBlockItemLight, default true.
     */
    private static final ForgeConfigSpec.BooleanValue CURIOS_LIGHT_BLOCKITEMS;
    /**
     * Handle for curios_light.maxLight: an int in [0, 15] whose default sits at the upper bound.
     */
    private static final ForgeConfigSpec.IntValue CURIOS_LIGHT_MAX;
    /**
     * Handle for timber_frames.exposeVariants, default true.
     */
    private static final ForgeConfigSpec.BooleanValue TIMBERFRAMES_VARIANTS;
    /**
     * Handle for timber_frames.linearTagCollection, default true.
     */
    private static final ForgeConfigSpec.BooleanValue TIMBERFRAMES_TAG_LIST;
    /**
     * Handle for timber_frames.fastSquareInRaster, default true.
     */
    private static final ForgeConfigSpec.BooleanValue TIMBERFRAMES_FAST_SQUARE;
    /**
     * Handle for every_compat.fillAllCoresWhenGenerating, default true.
     */
    private static final ForgeConfigSpec.BooleanValue EVERYCOMP_BATCHING;
    /**
     * Handle for domum_ornamentum.giveCreativeStacksMaterials, default true.
     */
    private static final ForgeConfigSpec.BooleanValue DOMUM_CREATIVE_MATERIALS;
    /**
     * Handle for torchmaster.showSpawnVolumeOverlay. It defaults to false, so a freshly generated
     * file starts with the overlay off.
     */
    private static final ForgeConfigSpec.BooleanValue TORCHMASTER_VOLUME_OVERLAY;
    /**
     * Handle for animation_overhaul.noGroundAnimationsWhileRiding, default true.
     */
    private static final ForgeConfigSpec.BooleanValue AO_RIDING_FIX;
    /**
     * Handle for animation_overhaul.logStuckAnimationClears, default false.
     */
    private static final ForgeConfigSpec.BooleanValue AO_RIDING_FIX_LOG;
    /**
     * Handle for hotbar_refill.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue HOTBAR_REFILL;
    /**
     * Handle for hotbar_refill.fromBackpacks, default true.
     */
    private static final ForgeConfigSpec.BooleanValue HOTBAR_REFILL_BACKPACKS;
    /**
     * Handle for hotbar_refill.logRefillDecisions, default false.
     */
    private static final ForgeConfigSpec.BooleanValue HOTBAR_REFILL_LOG;
    /**
     * Handle for map_previews.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MAP_PREVIEW_CACHE;
    /**
     * Handle for map_previews.fullResolutionThresholdPixels: an int in [16, 4096], default 128.
     */
    private static final ForgeConfigSpec.IntValue MAP_PREVIEW_FULLRES_THRESHOLD;
    /**
     * Handle for map_previews.previewSizePixels: an int in [16, 512], default 128. Its upper bound
     * is lower than the threshold's 4096, and the two are validated separately.
     */
    private static final ForgeConfigSpec.IntValue MAP_PREVIEW_SIZE;
    /**
     * Handle for map_previews.clampZoomToMappedExtent, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MAP_CLAMP_ZOOM;
    /**
     * Handle for map_previews.iconMinimumSizePixels: an int in [0, 64], default 6.
     */
    private static final ForgeConfigSpec.IntValue MAP_ICON_MIN_SIZE;
    /**
     * Handle for map_previews.parallelLoading, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MAP_PARALLEL_LOADING;
    /**
     * Handle for map_previews.loadingThreads: an int in [1, 8], default 4.
     */
    private static final ForgeConfigSpec.IntValue MAP_LOADING_THREADS;
    /**
     * Handle for underwater_placement.enabled, default true. The five UWP_ handles after it are
     * separate entries read by separate getters.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_ENABLED;
    /**
     * Handle for underwater_placement.denyWhenPlacerSubmerged, default true.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_DENY_WHEN_SUBMERGED;
    /**
     * Handle for underwater_placement.exemptCreative, default true.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_EXEMPT_CREATIVE;
    /**
     * Handle for underwater_placement.exemptFullCubes, default true.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_EXEMPT_FULL_CUBES;
    /**
     * Handle for underwater_placement.denyWhenWaterAdjacent, default true.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_DENY_WHEN_WATER_ADJACENT;
    /**
     * Handle for underwater_placement.notifyPlayer, default true.
     */
    private static final ForgeConfigSpec.BooleanValue UWP_NOTIFY;
    /**
     * Handle for extra_waterlogging.extraWaterloggingEnabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue XWL_ENABLED;
    /**
     * List handle for extra_waterlogging.extraWaterloggingBlockClasses, holding fully qualified
     * class names as plain strings.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> XWL_CLASSES;
    /**
     * Handle for latitude_weather.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue LATWEATHER_ENABLED;
    /**
     * Handle for latitude_weather.equatorZ: a signed int block coordinate in [-30_000_000,
     * 30_000_000], default 0.
     */
    private static final ForgeConfigSpec.IntValue LATWEATHER_EQUATOR_Z;
    /**
     * Handle for latitude_weather.tropicalLatitude: an int in [0, 30_000_000], default 4500.
     */
    private static final ForgeConfigSpec.IntValue LATWEATHER_TROPICAL_LATITUDE;
    /**
     * Handle for latitude_weather.snowLineY: an int block height in [-64, 2032], default 160.
     */
    private static final ForgeConfigSpec.IntValue LATWEATHER_SNOW_LINE_Y;
    /**
     * Handle for latitude_weather.tropicalFloor: a double in [-0.5, 2.0], default 0.15.
     */
    private static final ForgeConfigSpec.DoubleValue LATWEATHER_TROPICAL_FLOOR;
    /**
     * Handle for latitude_weather.peakTemperature: a double in [-0.5, 2.0], default 0.0.
     */
    private static final ForgeConfigSpec.DoubleValue LATWEATHER_PEAK_TEMPERATURE;
    /**
     * Handle for light_occlusion.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue LIGHT_OCCLUSION_ENABLED;
    /**
     * List handle for light_occlusion.blockClasses; the default has two class-name strings.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LIGHT_OCCLUSION_CLASSES;
    /**
     * List handle for light_occlusion.blockIds; empty by default.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> LIGHT_OCCLUSION_IDS;
    /**
     * Handle for light_occlusion.logMatchedBlocks, default false.
     */
    private static final ForgeConfigSpec.BooleanValue LIGHT_OCCLUSION_LOG;
    /**
     * Handle for kiwi.enabled, default true. It is declared here among the later fields, but its
     * place in the file is set by where the static block defines it, which is much earlier.
     */
    private static final ForgeConfigSpec.BooleanValue KIWI_ENABLED;
    /**
     * Handle for sophisticated_storage.limitedBarrelDepositFromContainers, default true.
     */
    private static final ForgeConfigSpec.BooleanValue LIMITED_BARREL_DEPOSIT_FROM_CONTAINERS;
    /**
     * Handle for sophisticated_storage.limitedBarrelTakeIntoContainers, default true.
     */
    private static final ForgeConfigSpec.BooleanValue LIMITED_BARREL_TAKE_INTO_CONTAINERS;
    /**
     * Handle for sophisticated_storage.storageQuickMoveIntoCarriedContainers, default true.
     */
    private static final ForgeConfigSpec.BooleanValue STORAGE_QUICK_MOVE_INTO_CARRIED_CONTAINERS;
    /**
     * Handle for containers.quickMoveIntoCarriedContainers, default true. It sits in a different
     * top-level section from the similarly named entry above it.
     */
    private static final ForgeConfigSpec.BooleanValue CONTAINER_QUICK_MOVE_INTO_CARRIED_CONTAINERS;
    /**
     * Handle for immersive_aircraft.cargoToContainers, default true.
     */
    private static final ForgeConfigSpec.BooleanValue AIRCRAFT_CARGO_TO_CONTAINERS;
    /**
     * Handle for immersive_aircraft.containersToCargo, default true.
     */
    private static final ForgeConfigSpec.BooleanValue AIRCRAFT_CONTAINERS_TO_CARGO;
    /**
     * Handle for immersive_aircraft.engine_gauge.raise: a signed int in [-128, 256], default 24.
     */
    private static final ForgeConfigSpec.IntValue AIRCRAFT_ENGINE_GAUGE_RAISE;
    /**
     * Handle for immersive_aircraft.engine_gauge.shift: a signed int in [-512, 512], default 0.
     */
    private static final ForgeConfigSpec.IntValue AIRCRAFT_ENGINE_GAUGE_SHIFT;
    /**
     * Handle for alexsmobs.anthillReleaseBackoff, default true.
     */
    private static final ForgeConfigSpec.BooleanValue ALEXSMOBS_ANTHILL_BACKOFF;
    /**
     * Handle for alexsmobs.anthillRetryTicks: an int in [1, 12000], default 100.
     */
    private static final ForgeConfigSpec.IntValue ALEXSMOBS_ANTHILL_RETRY_TICKS;
    /**
     * Handle for mcreator.entityAnimationGuards, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MCREATOR_ANIMATION_GUARDS;
    /**
     * Handle for does_it_tick.chunkActivityCache, default true.
     */
    private static final ForgeConfigSpec.BooleanValue DOESITTICK_CACHE_ENABLED;
    /**
     * Handle for stonezone.framedBlocksFixEnabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue SZ_FRAMED_FIX_ENABLED;
    /**
     * Handle for stonezone.framedBlocksHonourEveryCompatConfig. It defaults to false, so it is on
     * only when a file sets it.
     */
    private static final ForgeConfigSpec.BooleanValue SZ_FRAMED_HONOUR_EC_CONFIG;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SZ_FRAMED_ALLOW_SUFFIXES;
    /**
     * Handle for blueprint.remolderStreamReuse, default true.
     */
    private static final ForgeConfigSpec.BooleanValue BLUEPRINT_REMOLDER_STREAM_REUSE;
    /**
     * Handle for golem_building.preventIronGolems, default true.
     */
    private static final ForgeConfigSpec.BooleanValue GOLEM_PREVENT_IRON;
    /**
     * Handle for golem_building.preventSnowGolems, default true; independent of the iron-golem
     * entry.
     */
    private static final ForgeConfigSpec.BooleanValue GOLEM_PREVENT_SNOW;
    /**
     * Handle for denied_join_monitor.enabled, default true.
     */
    private static final ForgeConfigSpec.BooleanValue DENIED_JOIN_MONITOR_ENABLED;
    /**
     * Handle for denied_join_monitor.windowTicks: an int in [100, 72000], default 1200.
     */
    private static final ForgeConfigSpec.IntValue DENIED_JOIN_MONITOR_WINDOW_TICKS;
    /**
     * Handle for denied_join_monitor.threshold: an int in [1, 1_000_000], default 200.
     */
    private static final ForgeConfigSpec.IntValue DENIED_JOIN_MONITOR_THRESHOLD;
    /**
     * Handle for shadow_pass.skipText, default true.
     */
    private static final ForgeConfigSpec.BooleanValue SHADOW_PASS_SKIP_TEXT;
    /**
     * Handle for shadow_pass.skipLimitedBarrelItemCounts, default true.
     */
    private static final ForgeConfigSpec.BooleanValue SHADOW_PASS_SKIP_BARREL_COUNTS;
    /**
     * Handle for railways.cacheConductorCameraCheck, default true.
     */
    private static final ForgeConfigSpec.BooleanValue RAILWAYS_CONDUCTOR_CAMERA_CACHE;
    /**
     * Handle for fancymenu.skipPoseTrackingWhenNoScreen, default true.
     */
    private static final ForgeConfigSpec.BooleanValue FANCYMENU_IDLE_SKIP;
    /**
     * Handle for dsurround.skipUnusedUnscanBlockState, default true.
     */
    private static final ForgeConfigSpec.BooleanValue DSURROUND_SKIP_UNSCAN_STATE;
    /**
     * Handle for model_pinning.enabled, default true. The three MODEL_PINNING_ handles after it
     * are read by their own getters.
     */
    private static final ForgeConfigSpec.BooleanValue MODEL_PINNING_ENABLED;
    /**
     * Handle for model_pinning.axolotlBuckets, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MODEL_PINNING_AXOLOTL_BUCKETS;
    /**
     * Handle for model_pinning.simpleRadio, default true.
     */
    private static final ForgeConfigSpec.BooleanValue MODEL_PINNING_SIMPLE_RADIO;
    /**
     * Handle for model_pinning.logStats. It defaults to true, unlike adchimneys.debug.logStats,
     * which shares the key name but defaults to false.
     */
    private static final ForgeConfigSpec.BooleanValue MODEL_PINNING_LOG;

    static {
        // One builder tracks a current section path. push appends a segment, pop removes the last
        // one, and every define registers its key under the path in effect at that moment. The
        // order of statements in this block is therefore the layout of the generated file,
        // whatever order the fields are declared in above.
        final ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Builder.comment attaches to the next push or define, so each section comment is set
        // right before its push. Placed after the push, the text would land on the first value
        // instead of the section header.
        b.comment("Makes PersistentEntitySectionManager's chunk-unload set safe against modification",
                "while processUnloads() is walking it. The mutation is re-entrant on the server thread:",
                "an entity-unload callback forces a blocking chunk access, which synchronously drives a",
                "full-chunk-status change back into updateChunkStatus. Fixes the intermittent server-tick",
                "crash in processUnloads() (LongOpenHashSet NPE / AIOOBE). Vanilla-only fix.")
         .push("entity_section_threading");
        // The key 'enabled' recurs across many sections and is told apart only by the enclosing
        // path. Moving a define across a push or pop silently changes which file entry it reads,
        // and renaming a key string makes a previously saved value stop applying.
        ENTITY_SECTION_ENABLED = b
                .comment("Enable the snapshot-based chunk-unload guard and its re-entrancy detector.")
                .define("enabled", true);
        // Each top-level section here is closed before the next begins. A missing pop would nest
        // every later section under this one and move all of their file paths.
        b.pop();

        // Opens the second top-level section. It holds three child sections, so it is closed by
        // two consecutive pops further down rather than one.
        b.comment("Integrated Advanced Chimneys performance patch (formerly the standalone adchimneys_patch):",
                  "O(1) chunk-pos lookup, budgeted chunk-load drain, neighbor-notify pre-filter.")
         .push("adchimneys");
        // Defined before any child is pushed, so its path is adchimneys.enabled rather than a
        // nested one.
        ADCHIMNEYS_ENABLED = b.comment("Master switch for all Advanced Chimneys patches.")
                .define("enabled", true);

        // Pushed while adchimneys is still open, so the two values below resolve to
        // adchimneys.chunk_load_drain.budgetMillis and
        // adchimneys.chunk_load_drain.maxChunksPerTick.
        b.comment("Per-server-tick budget for processing chunks that became fully loaded.",
                  "Either limit triggers drain stop; pending chunks roll to the next tick.")
         .push("chunk_load_drain");
        // The value is stored as fractional milliseconds so the file stays readable; the getter
        // turns it into whole nanoseconds. Both range ends are doubles, so values such as 0.5 or
        // 12.25 are accepted.
        ADCHIMNEYS_DRAIN_BUDGET_MS = b.comment(
                        "Max wall-clock time (ms) to spend on chunk-load drain per server tick.",
                        "Lower = smoother ticks under load, slower smoke source registration.")
                .defineInRange("budgetMillis", 2.0, 0.1, 50.0);
        // Integer range 1..512. A file value of 0 lies outside it, so a cap that processes nothing
        // cannot pass validation.
        ADCHIMNEYS_DRAIN_MAX_CHUNKS = b.comment(
                        "Hard cap on chunks processed per tick, regardless of time budget.")
                .defineInRange("maxChunksPerTick", 32, 1, 512);
        // Returns the path to adchimneys, so the next push creates a sibling of chunk_load_drain
        // rather than a child of it.
        b.pop();

        // No comment is set before this push, so neighbor_filter gets no header text of its own in
        // the file.
        b.push("neighbor_filter");
        // Resolves to adchimneys.neighbor_filter.enabled. The same key exists one level up as the
        // master switch, and the two are independent entries.
        ADCHIMNEYS_NEIGHBOR_FILTER = b.comment(
                        "Pre-filter NeighborNotifyEvent by emitter-registry membership.",
                        "Eliminates per-block-update work for non-emitter blocks.")
                .define("enabled", true);
        // Back to adchimneys, so debug becomes the third child.
        b.pop();

        // Also pushed without a header comment, unlike the chunk_load_drain child.
        b.push("debug");
        // Defaults to false, so a freshly written file produces no periodic statistics output.
        ADCHIMNEYS_LOG_STATS = b.comment(
                        "Periodically log drain queue size and indexed chunk count.")
                .define("logStats", false);
        // Tick counts. At Minecraft's 20 ticks per second, the default 200 is 10 s, the minimum 20
        // is 1 s and the maximum 12000 is 600 s.
        ADCHIMNEYS_LOG_INTERVAL_TICKS = b.comment(
                        "Ticks between debug stat logs (when logStats=true).")
                .defineInRange("logIntervalTicks", 200, 20, 12000);
        // First of two pops: it closes debug and leaves the builder inside adchimneys.
        b.pop();
        // Second pop closes adchimneys itself. Without it, snowrealmagic and every later section
        // would be nested under adchimneys.
        b.pop();

        // Single-switch section. The comment, push, one define, pop shape here repeats for most of
        // the sections that follow.
        b.comment("Fixes SnowRealMagic's SnowCoveredBlockEntity.onLoad forcing a blocking chunk load",
                  "(getChunkBlocking) when reading its block entity under C2ME async chunk loading,",
                  "which can stall the server thread for tens of seconds during distant-gen bursts.")
         .push("snowrealmagic");
        // Resolves to snowrealmagic.enabled, read back through snowRealMagicEnabled().
        SNOWREALMAGIC_ENABLED = b
                .comment("Enable the non-blocking block-entity lookup in SnowCoveredBlockEntity.updateOptions.")
                .define("enabled", true);
        b.pop();

        // Another single-switch section; its key is again 'enabled', kept distinct by the section
        // name thirst.
        b.comment("Fixes a NullPointerException in ThirstWasTaken's AbstractCookingRecipe mixin when a",
                  "water-filled container with no NBT (e.g. an untagged water bucket) is placed in any",
                  "cooking station (campfire/furnace/blast furnace/smoker). Thirst reads stack.getTag()",
                  "without a null check; this hands its handler a copy with an empty tag so it normalises",
                  "the item to default purity as intended instead of crashing. The real item is untouched.")
         .push("thirst");
        // Resolves to thirst.enabled.
        THIRST_ENABLED = b
                .comment("Enable the null-tag guard for ThirstWasTaken cooking-recipe matching.")
                .define("enabled", true);
        b.pop();

        // Single-switch section item_obliterator, unrelated to the item_denial section defined
        // later despite the overlapping subject.
        b.comment("Hoists Item Obliterator's NBT serialisation out of its blacklist loop. Its",
                  "'blacklisted_nbt' check is a substring search over the item's serialised NBT, and it",
                  "calls CompoundTag.toString() once per blacklist entry instead of once per stack.",
                  "ServerPlayer.tick() runs that check over all 41 inventory slots every tick, so with N",
                  "blacklisted_nbt entries the whole compound is rendered to a String 41*N times per",
                  "player per tick; cost scales with NBT size (enchanted gear, backpacks). Measured at",
                  "3.18% of the server thread. This memoises the render for the duration of one",
                  "isDisabled() call - a pure hoist, identical matching semantics, nothing cached",
                  "across calls.")
         .push("item_obliterator");
        // Resolves to item_obliterator.enabled, read by itemObliteratorEnabled().
        ITEM_OBLITERATOR_ENABLED = b
                .comment("Enable the per-call NBT-string memo for Item Obliterator's blacklisted_nbt check.")
                .define("enabled", true);
        b.pop();

        // Single-switch section immersive_weathering.
        b.comment("Skips Immersive Weathering's per-random-tick allocation for blocks that have no",
                  "block growth registered. Its ServerLevel mixin calls BlockGrowthHandler.tickBlock for",
                  "every position vanilla samples in the random-tick loop, and tickBlock builds a memoised",
                  "biome supplier BEFORE checking whether any growth applies - so most sampled blocks cost",
                  "two allocations, two map lookups and two iterators, all discarded. Measured at 2.35% of",
                  "the server thread, only 0.48% of which is real growth work. This does the lookups first",
                  "and cancels before allocating when both come back empty, which is exactly what the",
                  "original would have done. Stands aside if a datapack registers a universal BLOCK_TICK",
                  "growth.")
         .push("immersive_weathering");
        // Resolves to immersive_weathering.enabled.
        IMMERSIVE_WEATHERING_ENABLED = b
                .comment("Enable the no-growth early-out for Immersive Weathering's random-tick handler.")
                .define("enabled", true);
        b.pop();

        // The kiwi section is defined in this position even though KIWI_ENABLED is declared much
        // later among the fields. Only this position decides where the entry sits in the file.
        b.comment("Fixes a NullPointerException in Snownee's Kiwi library when a mod module is disabled",
                  "in that mod's config. KiwiGO.is(ItemStack) dereferences its registry value without a",
                  "null check, while the sibling overloads is(Object) and is(BlockState) both already",
                  "return false for an unregistered entry; this makes the third consistent with them.",
                  "Concretely: with FruitfulFun's 'gadget' module off, its SmithingTransformRecipeMixin",
                  "calls GadgetModule.BUZZY_SHIELD.is(stack) on every smithing assemble and throws,",
                  "breaking every smithing-transform recipe in the pack (vanilla netherite included).")
         .push("kiwi");
        // Resolves to kiwi.enabled.
        KIWI_ENABLED = b
                .comment("Enable the null-value guard for KiwiGO.is(ItemStack).")
                .define("enabled", true);
        b.pop();

        // Three independent booleans live in this section. The matching behaviour for plain
        // container screens is a separate top-level section below, so the two areas can be toggled
        // apart.
        b.comment("Quality-of-life reach fixes for Sophisticated Storage. These change gameplay",
                  "behaviour rather than fixing a crash, so they are listed separately.")
         .push("sophisticated_storage");
        // Key limitedBarrelDepositFromContainers, default true, read by
        // limitedBarrelDepositFromContainers().
        LIMITED_BARREL_DEPOSIT_FROM_CONTAINERS = b
                .comment("Let a Limited Barrel's double-click deposit pull from the contents of backpacks",
                        "the player is carrying, not just their own inventory/hotbar/armour/offhand slots.",
                        "Match rules are unchanged: only items that stack with the face slot, or match its",
                        "memorised filter, are taken. The player's own slots are still drained first.",
                        "Any container item exposing an item-handler capability qualifies, so bags from",
                        "other mods are included too.")
                .define("limitedBarrelDepositFromContainers", true);
        // A separate entry from the deposit direction above, so either direction can be turned off
        // on its own.
        LIMITED_BARREL_TAKE_INTO_CONTAINERS = b
                .comment("The symmetric case: when items taken out of a Limited Barrel face slot (left-click",
                        "for one, crouch left-click for a stack) do not fit in the player's inventory, put them",
                        "in a carried backpack instead of dropping them on the ground. Anything that still does",
                        "not fit is dropped as before.",
                        "This also closes a small item leak: Inventory.add reports success when it accepted only",
                        "part of the stack, and the mod discards the remainder instead of dropping it. Turning",
                        "this off restores Sophisticated Storage's exact behaviour, leak included.")
                .define("limitedBarrelTakeIntoContainers", true);
        // Third value in sophisticated_storage. Its getter is
        // storageQuickMoveIntoCarriedContainers(), which keeps it apart from the
        // containers-section getter of similar name.
        STORAGE_QUICK_MOVE_INTO_CARRIED_CONTAINERS = b
                .comment("Let a shift-click out of any Sophisticated storage screen (chest, barrel, shulker",
                        "box or backpack) overflow into the backpacks the player is carrying once their own",
                        "inventory has no room. The storage being viewed is always excluded, so an open",
                        "backpack never receives its own contents back.")
                .define("storageQuickMoveIntoCarriedContainers", true);
        b.pop();

        // A new top-level section rather than a child of sophisticated_storage, because the
        // previous pop has already returned to the root.
        b.comment("The same overflow for vanilla-style container screens. ChestMenu backs chests, trapped",
                  "chests, barrels, ender chests and any mod block reusing it for a plain grid of slots;",
                  "ShulkerBoxMenu backs shulker boxes. Mods with their own bespoke menu class are not",
                  "covered and would each need their own hook.")
         .push("containers");
        // The file key is quickMoveIntoCarriedContainers, while the field and getter carry a
        // CONTAINER_ / container prefix. The getter name is what separates it from the
        // sophisticated_storage entry.
        CONTAINER_QUICK_MOVE_INTO_CARRIED_CONTAINERS = b
                .comment("Let a shift-click out of a chest/barrel/shulker screen overflow into the player's",
                        "backpacks once their own inventory is full. Only acts where the shift-click currently",
                        "does nothing; the player-to-container direction is untouched.")
                .define("quickMoveIntoCarriedContainers", true);
        b.pop();

        // This section holds two booleans plus a nested engine_gauge child, so it is closed by two
        // pops.
        b.comment("Shift-click transfer between Immersive Aircraft cargo and the backpacks a player",
                  "is carrying. Neither can see the other today, so moving a load between them means",
                  "shuttling it through the player's own inventory a few stacks at a time.")
         .push("immersive_aircraft");
        // Resolves to immersive_aircraft.cargoToContainers, default true.
        AIRCRAFT_CARGO_TO_CONTAINERS = b
                .comment("In an aircraft's screen, let a shift-click out of a cargo slot overflow into the",
                        "player's backpacks once their own inventory has no room. The player's inventory is",
                        "always filled first; armour, offhand and curios slots are never used as overflow.")
                .define("cargoToContainers", true);
        // Resolves to immersive_aircraft.containersToCargo. It is independent of
        // cargoToContainers, so the two transfer directions toggle separately.
        AIRCRAFT_CONTAINERS_TO_CARGO = b
                .comment("The reverse: while riding an aircraft, let a shift-click out of a Sophisticated",
                        "storage screen (a backpack, or a barrel/chest opened from the saddle) overflow into",
                        "that aircraft's cargo once the player's own inventory has no room. Only slots the",
                        "aircraft declares as general cargo are used, so fuel, weapon, upgrade, banner, dye",
                        "and booster slots are left alone.")
                .define("containersToCargo", true);
        // Comment and push happen while immersive_aircraft is still open, so the two offsets live
        // at immersive_aircraft.engine_gauge.raise and .shift.
        b.comment("Placement of the hotbar engine gauge Immersive Aircraft draws while you are flying",
                  "(the mod's 'showHotbarEngineGauge' option). The mod hard-codes it to an 18x18 icon",
                  "centred on (width/2, height-37), i.e. occupying screen rows height-46..height-28.",
                  "Cold Sweat's body-temperature icon sits inside that box (10x10 at width/2-5+offsetX,",
                  "height-47-offsetY, or height-54 when a thermometer enables the advanced readout), so",
                  "the two draw on top of each other. Neither mod offers a position option, so we move",
                  "the gauge here. Client-side only, and purely cosmetic: nothing but the gauge's own",
                  "position changes.",
                  "Note that the value that clears Cold Sweat depends on your Cold Sweat HUD settings.",
                  "With the pack's current ones (Body Temperature Icon Offset [1,4], Move Body Icon For",
                  "Advanced Info true) a raise of 24 puts the gauge's bottom edge 2px above the icon's",
                  "highest position.")
         .push("engine_gauge");
        // Signed range [-128, 256], default 24. Negative values are valid, so readers must treat
        // the result as a signed offset.
        AIRCRAFT_ENGINE_GAUGE_RAISE = b
                .comment("Pixels (GUI-scaled) to move the engine gauge up. 0 = the mod's own position.",
                         "Negative moves it down.")
                .defineInRange("raise", 24, -128, 256);
        // Signed range [-512, 512], default 0. It is wider than raise's range and validated
        // independently of it.
        AIRCRAFT_ENGINE_GAUGE_SHIFT = b
                .comment("Pixels (GUI-scaled) to move the engine gauge right; negative moves it left.",
                         "0 keeps it horizontally centred. Use this instead of 'raise' if you would rather",
                         "park the gauge beside the hotbar than above it.")
                .defineInRange("shift", 0, -512, 512);
        // Closes engine_gauge.
        b.pop();
        // Closes immersive_aircraft. Dropping either of these two pops would push alexsmobs into
        // the aircraft path.
        b.pop();

        // Two values: a boolean toggle and the tick interval that goes with it.
        b.comment("Backs off a leafcutter anthill that cannot release its ants, instead of letting it",
                  "retry at full cost on every tick forever.",
                  "TileEntityLeafcutterAnthill.tickAnts walks its stored ants each tick and drops an ant",
                  "from the hive only when addAntToWorld returns true. That method ends with",
                  "level.addFreshEntity(ant), reached only after building the ant from NBT and running the",
                  "whole EntityJoinLevelEvent listener chain - and addFreshEntity returns false whenever",
                  "that event is cancelled. So any join-layer population cap (InControl's \"when\":\"onjoin\"",
                  "deny rules are the case that surfaced this) makes every eligible ant in every loaded",
                  "anthill cost a full entity construction plus a full event dispatch per tick, for as long",
                  "as the cap holds. Measured at 9.46% of the server thread, 72% of all block-entity",
                  "ticking. The obstructed-hill path fails the same way, more cheaply.",
                  "After a failed release this refuses further attempts from that hill for a while, and",
                  "returns before paying any of the cost. Ants are not deleted - they wait in the hive as",
                  "they already do, and leave within one window of the population dropping back under the",
                  "cap. Emergency releases (a player breaking or angering the hill) are never delayed.")
         .push("alexsmobs");
        // Key anthillReleaseBackoff, read by alexsmobsAnthillBackoffEnabled().
        ALEXSMOBS_ANTHILL_BACKOFF = b
                .comment("Enable the leafcutter anthill release backoff.")
                .define("anthillReleaseBackoff", true);
        // Range 1..12000 ticks. At 20 ticks per second the default 100 is 5 s and the cap 12000 is
        // 10 minutes. The range rules out 0, so a validated file always gives a positive wait.
        ALEXSMOBS_ANTHILL_RETRY_TICKS = b
                .comment("Ticks a hill waits after a failed release before trying again (20 ticks = 1s).",
                         "This is the whole saving: at 100 the per-tick spin becomes one attempt per 5",
                         "seconds, a 100x reduction. Higher is cheaper and makes ants slower to re-emerge",
                         "once there is room for them; lower is more responsive and costs more while a cap",
                         "is holding.")
                .defineInRange("anthillRetryTicks", 100, 1, 12000);
        b.pop();

        // Single-switch section mcreator.
        b.comment("Skips MCreator's generated EntityAnimationFactory.onEntityTick handlers for entities",
                  "they cannot possibly match. MCreator emits one global LivingTickEvent listener per mod",
                  "whose body is a flat instanceof chain, one test per entity the mod adds, run for every",
                  "living entity every tick. Measured here: wizardanimalsplus 165 tests, born_in_chaos 83,",
                  "sharks 27, enemyexpansion 25, oceans_enhancements 12 - 312 per living entity per tick,",
                  "essentially all failing (~3.6% of the server thread on older hardware).",
                  "Every branch tests a class in that mod's own entity package, so for an entity from",
                  "anywhere else the handler is a no-op and skipping it is exactly equivalent, not an",
                  "approximation. The check is memoised per class with ClassValue, so it costs one cached",
                  "lookup rather than a string comparison.")
         .push("mcreator");
        // Key entityAnimationGuards, read by mcreatorAnimationGuards().
        MCREATOR_ANIMATION_GUARDS = b
                .comment("Enable the generated-animation-handler guards.")
                .define("entityAnimationGuards", true);
        b.pop();

        // Seven values, all directly under map_previews with no child sections, closed by the
        // single pop after loadingThreads.
        b.comment("Keeps a permanently-resident, disk-backed 64x64 preview of every mapped FTB",
                  "Chunks region, and draws it for regions whose full image is not loaded.",
                  "FTB Chunks releases a region's 512x512 image together with the colour layers",
                  "needed to re-render it, so revisiting explored ground re-decodes them on a single",
                  "thread - measured at 10.42 s for 398 regions, repeated every time the cache is",
                  "dropped, and roughly 400 MB of VRAM if it all stays resident. Reloading the same",
                  "398 regions as previews was measured at 73.5 ms for 1.14 MiB on disk and 6.2 MiB",
                  "of VRAM, so the zoomed-out map is always instantly complete and the full",
                  "resolution path is only paid for regions actually visible when zoomed in.",
                  "Previews live in local/genmtfixes/map_previews in our own format; FTB's files are",
                  "never read for this, written or altered, and deleting that directory loses only",
                  "the speed-up. A cache miss draws nothing, which is exactly what FTB Chunks does",
                  "today, so a cold cache is never worse than stock.")
         .push("map_previews");
        // Resolves to map_previews.enabled; the other six entries in this section are read
        // independently of it.
        MAP_PREVIEW_CACHE = b
                .comment("Enable the FTB Chunks region preview cache.")
                .define("enabled", true);
        // Int in [16, 4096], default 128, counted in physical pixels as its text says.
        MAP_PREVIEW_FULLRES_THRESHOLD = b
                .comment("On-screen width in PHYSICAL pixels at or above which a region is loaded at full",
                         "512x512 resolution. Below it the 64x64 preview is drawn and the region is never",
                         "asked to load, which is where the saving comes from - a shrunken 512x512 image",
                         "and its 64x64 preview are indistinguishable at that size.",
                         "The preview is 64 pixels, so this is also how far it may be magnified: the",
                         "default 128 allows at most 2x. Lower it to load full resolution sooner (sharper",
                         "when zoomed out, slower); raise it to lean on previews for longer.")
                .defineInRange("fullResolutionThresholdPixels", 128, 16, 4096);
        // Int in [16, 512], default 128. The spec checks it alone, so nothing here enforces the
        // ordering against fullResolutionThresholdPixels that its text asks for. A threshold above
        // 512, which is allowed, cannot be matched by any allowed size.
        MAP_PREVIEW_SIZE = b
                .comment("Edge length of each stored preview, in pixels. Keep this at or above",
                         "fullResolutionThresholdPixels: below that threshold the preview is magnified,",
                         "and magnification is what makes tiles look soft. With both at the default 128 a",
                         "tile at the threshold draws 1:1 and there is no blur where it would show most.",
                         "Cost scales with the square - 64 measured 1.14 MiB on disk and 6.2 MiB resident",
                         "for 398 regions, so 128 is roughly 4.6 MiB and 25 MiB.",
                         "Changing this invalidates stored previews: wrong-sized ones are rejected on load",
                         "and regenerated, so it is self-healing across a restart.")
                .defineInRange("previewSizePixels", 128, 16, 512);
        // Boolean, default true, read through mapClampZoomToExtentEnabled().
        MAP_CLAMP_ZOOM = b
                .comment("Stop the large map zooming out past the point where the mapped regions fill",
                         "the screen, so there is no zooming away into empty space.",
                         "FTB's own max_zoom_constraint is a MEMORY limiter (visible regions x 4 MB vs",
                         "free heap), not an extent one, and the preview cache has removed its premise -",
                         "so it would now clamp far tighter than the machine warrants. This is an extent",
                         "limit instead, and stays correct however cheap the tiles get. Only zoom-out is",
                         "affected; zooming in is untouched.")
                .define("clampZoomToMappedExtent", true);
        // Int in [0, 64], default 6. 0 lies inside the range, so a file may ask for no floor at
        // all.
        MAP_ICON_MIN_SIZE = b
                .comment("Minimum on-screen size, in pixels, for large-map icons such as the player",
                         "marker. FTB gives zoom-scaled icons a floor of 0, so once their computed size",
                         "drops to 1 pixel or below the widget is sized to zero and culled entirely -",
                         "the icon vanishes when zoomed out. Icons that do not scale with zoom already",
                         "get a floor of 6, so this simply extends the same protection to the rest.",
                         "Only affects the zoomed-out end; when zoomed in the computed size is larger",
                         "than this and nothing changes. Set to 0 for stock behaviour.",
                         "This is a pre-existing FTB Chunks bug, reproduced with the preview cache off.")
                .defineInRange("iconMinimumSizePixels", 6, 0, 64);
        // One boolean gates several coupled behaviours. loadingThreads below is still validated
        // and readable when this is false.
        MAP_PARALLEL_LOADING = b
                .comment("Load and render FTB Chunks map regions on several threads instead of one.",
                         "Covers three coupled changes, which is why they share a flag:",
                         " - MapRegionData.read() (opening the region zip and decoding five PNGs, the",
                         "   measured 26.8 ms per region) moves OUT of the per-dimension MapManager lock.",
                         "   Without this, extra threads simply queue on that monitor and gain nothing.",
                         " - MapRegion's chunk map becomes concurrent, since loading puts into it while",
                         "   rendering reads it 1024 times per region.",
                         " - MAP_EXECUTOR becomes a region-striped executor, preserving the per-region",
                         "   task ordering FTB relies on while letting different regions run in parallel.",
                         "Residual risk is cosmetic and self-correcting: a tile may render with a few",
                         "stale pixels, or a chunk briefly as unexplored, until its next re-render. Saved",
                         "map data cannot be corrupted - FTB snapshots the arrays under lock before",
                         "writing - and claiming, force-loading and protection are untouched, living in a",
                         "different package on the server side with no reference to any of this.",
                         "Set false to restore stock single-threaded behaviour exactly.")
                .define("parallelLoading", true);
        // Int in [1, 8], default 4. Because 0 is excluded, mapLoadingThreads() never reports zero
        // threads from a validated file.
        MAP_LOADING_THREADS = b
                .comment("Number of map threads when parallelLoading is on. 1 is equivalent to stock.",
                         "Benchmarked on this world (398 regions): 1 = 10.42 s, 2 = 5.35 s, 3 = 3.64 s,",
                         "4 = 2.76 s, 6 = 1.89 s, 8 = 1.46 s. Gains are near-linear because the work is",
                         "independent per region, but these threads compete with the game for cores, so",
                         "4 is a deliberate middle rather than the fastest number.")
                .defineInRange("loadingThreads", 4, 1, 8);
        b.pop();

        // animation_overhaul holds a behaviour toggle and its diagnostic log toggle.
        b.comment("Stops Animation Overhaul playing ground animations while riding a vehicle.",
                  "Its state machine has no riding or sitting state - the only vehicle-aware entries",
                  "are four hardcoded boat_* animations - so on anything else it falls through to a",
                  "ground state (idle when stationary) and player-animation-lib applies that during",
                  "rendering, overwriting the sitting pose vanilla already set. The visible symptom",
                  "is a player standing in an Immersive Aircraft with their legs through the floor.",
                  "Boats are exempt, so Animation Overhaul's paddling animations still work; every",
                  "other vehicle - aircraft, horses, minecarts, Create seats - gets the vanilla",
                  "sitting pose back.")
         .push("animation_overhaul");
        // The file key is noGroundAnimationsWhileRiding, while the field is AO_RIDING_FIX and the
        // getter animationOverhaulRidingFixEnabled(): three names for one setting.
        AO_RIDING_FIX = b
                .comment("Suppress Animation Overhaul's animations while riding a non-boat vehicle.")
                .define("noGroundAnimationsWhileRiding", true);
        // Defaults to false, so the diagnostic stays quiet unless enabled in the file.
        AO_RIDING_FIX_LOG = b
                .comment("Log once per mount when a stuck animation layer is actually cleared.",
                         "This fix is otherwise completely silent, so a failure and a success look",
                         "identical - which is what made the intermittent case hard to pin down. The",
                         "clear itself runs every tick while riding; the log fires only on the first",
                         "clear of a mount, so a long flight does not spam.",
                         "Off by default; turn it on if the standing pose ever reappears.")
                .define("logStuckAnimationClears", false);
        b.pop();

        // Three booleans: the refill toggle, the backpack source and a diagnostic log. Only the
        // log defaults to false.
        b.comment("Refills the held stack from the rest of your inventory - and from backpacks -",
                  "when you use the last one.",
                  "The pack used to get this from StackRefill and InvTweaks, which raced each other",
                  "(see task brief 07). StackRefill was removed as the unconfigurable one, leaving",
                  "InvTweaks - but InvTweaks' refill runs SERVER side behind this gate:",
                  "  (ent == Minecraft.getInstance().player) ? ENABLE_AUTOREFILL.get()",
                  "                                          : playerAutoRefill.contains(uuid)",
                  "Even in singleplayer the server player object is not Minecraft's client player,",
                  "so it always takes the second branch - a UUID set filled only by a packet the",
                  "client sends on world join. If that does not arrive, autoRefill = true in",
                  "invtweaks-client.toml does nothing at all, silently.",
                  "InvTweaks also never read backpacks, contrary to what brief 07 recorded: it",
                  "queries the PLAYER's ITEM_HANDLER capability, and a backpack is an item inside",
                  "that inventory with its own handler, which it never descends into.",
                  "This replaces InvTweaks' refill rather than joining it - autoRefill is set false",
                  "in its config, and InvTweaks keeps sorting. Two refill actors is exactly the bug",
                  "brief 07 fixed.",
                  "Trigger is the ITEM_USED statistic increasing, not merely an empty hand, so",
                  "placing your last dirt block refills but dragging the stack out of your hand in",
                  "the inventory screen does not. Throwing a stack with Q does not award that stat",
                  "either, so a thrown stack is correctly not replaced.",
                  "Creative mode is skipped - stacks do not deplete there.")
         .push("hotbar_refill");
        // Resolves to hotbar_refill.enabled.
        HOTBAR_REFILL = b
                .comment("Refill the held stack when the last one is used.")
                .define("enabled", true);
        // Key fromBackpacks. It is read through its own getter, which does not consult
        // hotbar_refill.enabled.
        HOTBAR_REFILL_BACKPACKS = b
                .comment("Also pull from backpacks and Curios-slot containers, after the inventory.",
                         "Inventory first, so the backpack is the fallback rather than the first resort.")
                .define("fromBackpacks", true);
        // Key logRefillDecisions, default false.
        HOTBAR_REFILL_LOG = b
                .comment("Log every refill decision: which item emptied, whether ITEM_USED increased",
                         "(the consumption test), and whether a source was found.",
                         "Diagnostic. Composting was observed to refill while placing dirt was not,",
                         "which is the opposite of what the code paths predict, so this reports the",
                         "trigger rather than inferring it.")
                .define("logRefillDecisions", false);
        b.pop();

        // timber_frames holds three independent toggles for separate areas, each read by its own
        // getter.
        b.comment("Restores Timber Frames wood variants to JEI and the creative Building Blocks tab.",
                  "Timber Frames 3.0 registers a single item whose wood lives in NBT, and adds it to",
                  "a creative tab only via a callback that yields nothing in this pack - so the item",
                  "is in no tab, and JEI builds its panel from tab contents. It also ships no JEI",
                  "integration at all, so every wood collapses to one entry.",
                  "This derives the variants from recipe outputs instead, which are present and",
                  "correctly indexed, and registers a subtype interpreter reading the timber_id tag.",
                  "Client-side only; no-ops cleanly when Timber Frames or JEI is absent, and skips",
                  "any variant the mod itself has already added.")
         .push("timber_frames");
        // Key exposeVariants, read by timberFrameVariantsEnabled().
        TIMBERFRAMES_VARIANTS = b
                .comment("Expose Timber Frames wood variants in JEI and the creative menu.")
                .define("exposeVariants", true);
        // Key linearTagCollection, read by timberFramesTagListEnabled(); the getter name and key
        // name differ.
        TIMBERFRAMES_TAG_LIST = b
                .comment("Removes the O(N^2) from Timber Frames' datapack tag collection.",
                         "RecipeGenerator.collectTag stores EVERY block and item tag file it sees into a",
                         "CopyOnWriteArrayList, appending one value at a time - and every add on a",
                         "copy-on-write list reallocates and copies the whole backing array, so filling",
                         "one tag with N values costs N^2/2 element copies. Contributions merge by tag",
                         "ID, so minecraft:mineable/axe becomes ONE list fed by dozens of mods.",
                         "Measured in this pack: 8,333 block/item tag files, 4.4 MB uncompressed, before",
                         "Every Compat's and Moonlight's runtime-generated packs - on the order of 200M",
                         "element copies, on every world load and every /reload.",
                         "The fix replaces only the list implementation, so every line of the mod's own",
                         "parsing still runs. Copy-on-write's one benefit here is an iterator that",
                         "cannot throw if another thread appends mid-read; the replacement keeps that",
                         "with a snapshot iterator, which costs one array copy per ITERATION instead of",
                         "one per element APPENDED.",
                         "Does NOT fix retention: the maps still hold every tag in the game for the",
                         "session (~15-30 MB) when six are wanted. Filtering at collection time is not",
                         "safe, because tag resolution follows #tag references transitively and the set",
                         "actually needed is a closure not known until everything has been read.",
                         "False restores the mod's exact behaviour, quadratic included.")
                .define("linearTagCollection", true);
        // Key fastSquareInRaster, read by timberFramesFastSquareEnabled().
        TIMBERFRAMES_FAST_SQUARE = b
                .comment("Replaces Math.pow(x, 2) with x*x in Timber Frames' raster inner loop.",
                         "raster walks all 256 cells of a 16x16 face and evaluates Math.pow twice per",
                         "cell - up to 512 calls per line per face. Squaring through a general",
                         "exponentiation routine costs one to two orders of magnitude more than a",
                         "multiply, with no rounding difference to preserve at exponent exactly 2.",
                         "This loop does NOT run for every frame: adjacent frames cull each other's",
                         "shared faces before getQuads is called, and rasterBorders only runs where",
                         "there is no neighbouring frame, so interior wall blocks skip it. The cost",
                         "lands on structure edges and blocks carrying broad-knife lines.")
                .define("fastSquareInRaster", true);
        b.pop();

        // Single-switch section every_compat. The header text is long, but the section defines one
        // key.
        b.comment("Lets Every Compat's runtime texture generation use all available cores.",
                  "ClientDynamicResourcesHandler.regenerateDynamicAssets computes",
                  "  batchSize = Math.max(availableProcessors, tasks / availableProcessors)",
                  "The names in the source are minBatches and maxBatches, so the intent was a batch",
                  "COUNT; using the core count as a floor on batch SIZE inverts it. The more cores",
                  "you have, the larger the batches and the FEWER of them there are.",
                  "Here: 472 tasks, 32 threads -> batchSize 32 -> 15 batches. The mod logs it:",
                  "  'Starting dynamic resources generation tasks: 472 in batches of 32'",
                  "More than half the machine idles through a phase measured at ~5 s of the",
                  "pre-menu load. On a 4-core machine the arithmetic happens to work out, which is",
                  "presumably why nobody noticed.",
                  "The fix returns max(1, tasksPerCore/2), giving about twice as many batches as",
                  "cores - 68 here instead of 15. Safe to parallelise: the generated resources land",
                  "in a ConcurrentHashMap, so concurrent writes are already the design.",
                  "Ceiling is a couple of seconds against a ~151 s launch. A real inefficiency and",
                  "a one-line fix, not a breakthrough.")
         .push("every_compat");
        // Key fillAllCoresWhenGenerating, read by everyCompatBatchingEnabled().
        EVERYCOMP_BATCHING = b
                .comment("Rebalance Every Compat's dynamic-asset task batching.")
                .define("fillAllCoresWhenGenerating", true);
        b.pop();

        // Single-switch section domum_ornamentum.
        b.comment("Gives Domum Ornamentum's creative-menu entries the materials they are missing,",
                  "so they are visible at all.",
                  "fillItemCategory on six DO blocks (vanilla Door/Trapdoor, Fancy Door/Trapdoor,",
                  "Panel, Post) builds one stack per style and sets ONLY the style - never",
                  "textureData. That is what 'textureData: {}' means when you copy one of these out",
                  "of JEI.",
                  "MateriallyTexturedBakedModel then disagrees with itself about empty materials:",
                  "  getRenderTypes(ItemStack)  -> returns an EMPTY LIST",
                  "  getRenderPasses(ItemStack) -> falls back to generateRandomTextureDataFrom",
                  "Forge asks getRenderTypes which layers to draw, and an empty list means none, so",
                  "the item is not drawn at all however willing the other method was. Present in",
                  "1.0.303-snapshot, the newest 1.20.1 build.",
                  "Fixing the DATA rather than the renderer: DoorBlockItem already fills the same",
                  "gap on placement with the same call, so this makes a creative stack identical in",
                  "shape to one from the Architect's Cutter instead of two kinds of item that",
                  "render by different rules.",
                  "Note generateRandomTextureDataFrom is NOT random - it derives its pick from the",
                  "block's registry ID, so it is stable across launches and previews what placing",
                  "the item actually gives you.",
                  "Does NOT fix the placed block rendering only partially; that is a separate and",
                  "still undiagnosed fault in the retexturing path.")
         .push("domum_ornamentum");
        // Key giveCreativeStacksMaterials, read by domumCreativeMaterialsEnabled().
        DOMUM_CREATIVE_MATERIALS = b
                .comment("Fill in default materials on Domum Ornamentum creative-menu entries.")
                .define("giveCreativeStacksMaterials", true);
        b.pop();

        // Single-switch section torchmaster, whose switch defaults off.
        b.comment("Torchmaster draws a coloured box showing a Megatorch or Dread Lamp's",
                  "spawn-blocking volume. Any non-sneaking right-click on the block turns it on -",
                  "there is no check on what you are holding, and the interaction is consumed, so",
                  "trying to place a block against the torch shows the box instead of placing.",
                  "At the default megaTorchRadius of 64 that box is 129 blocks on a side.",
                  "The only off switch is a sneaking right-click on the same block, and onRemove",
                  "never clears the overlay, so breaking the torch strands the box permanently.",
                  "Torchmaster itself has no config for this.",
                  "False suppresses both the trigger and the render; placement against a torch then",
                  "works normally. True restores the mod's own behaviour.")
         .push("torchmaster");
        // Unlike most feature switches in this block, it defaults to false.
        TORCHMASTER_VOLUME_OVERLAY = b
                .comment("Show Torchmaster's spawn-blocking volume box on right-click.")
                .define("showSpawnVolumeOverlay", false);
        b.pop();

        // Five values share this section: one for damage-enchantment stacking, then four for the
        // denial list, defined in that order.
        b.comment("Lets Sharpness, Smite and Bane of Arthropods coexist on one weapon.",
                  "Vanilla makes the three mutually exclusive; the anvil enforces it by silently",
                  "emptying the result slot with no message, which is hard to diagnose in play.",
                  "The payout stays bounded either way: getDamageBonus is evaluated per MobType, so",
                  "Smite only pays against UNDEAD and Bane only against ARTHROPOD - the two can",
                  "never both apply to one target. Stacking yields Sharpness always plus at most",
                  "one of the other two.",
                  "Note this also affects randomly generated loot, villager trades and mob",
                  "equipment, which can now roll more than one damage enchantment, and it widens",
                  "any modded enchantment extending DamageEnchantment.",
                  "",
                  "This section also holds the enchantment DENIAL list further down, which is a",
                  "separate and unrelated feature: it makes nominated enchantments unobtainable",
                  "instead of deleting the items that carry them.")
         .push("enchantments");
        // Key stackDamageEnchantments, default true; independent of the denial entries below.
        ENCH_STACK_DAMAGE = b
                .comment("Allow distinct damage enchantments to be combined.",
                         "An enchantment remains incompatible with itself: vanilla relies on that to",
                         "drop it from the candidate pool once picked, and lifting it would let the",
                         "same enchantment be selected twice when generating enchanted items.")
                .define("stackDamageEnchantments", true);

        // Key denyNotObtainableEnchantments, default true, read by enchantmentDenialEnabled().
        ENCH_DENY_ENABLED = b
                .comment("Make the enchantments in 'notObtainable' unreachable rather than deleting",
                         "items that carry them. Four mechanisms, all driven by that one list:",
                         "  1. Enchantment.isDiscoverable()  -> removes them from EVERY random",
                         "     generation route. Its only caller is getAvailableEnchantmentResults,",
                         "     which backs the enchanting table, enchant_with_levels, mob equipment,",
                         "     skeleton trap horses and villager-traded tools. EnchantRandomlyFunction",
                         "     consults the same flag when given no explicit list.",
                         "  2. Enchantment.isTradeable()     -> librarian books. A SEPARATE path that",
                         "     isDiscoverable does not touch, and the classic Mending route.",
                         "  3. Enchantment.isAllowedOnBooks()-> hides the enchanted book from the",
                         "     creative menu, and therefore from JEI, via Forge's allowedInCreativeTab.",
                         "  4. Loot entries that name the enchantment outright (see stripBannedLootEntries).",
                         "All four are registry-driven, so modded enchantments need no special handling.",
                         "NOT covered: items already enchanted in an existing world, /enchant and",
                         "creative give, applying a book you already own at an anvil, and pre-enchanted",
                         "recipe outputs (this pack has one, removed in kubejs/server_scripts).",
                         "False leaves every enchantment exactly as its mod shipped it.")
                .define("denyNotObtainableEnchantments", true);

        // defineList takes the key, an immutable List.of default of seven ids and a per-element
        // predicate. The predicate only tests for String, so an id with a typo or without a
        // namespace still passes validation and has to be handled by whoever reads the list.
        ENCH_DENY_LIST = b
                .comment("Registry ids of enchantments that should not be obtainable.",
                         "Add or remove an id here and restart: the change propagates to all four",
                         "mechanisms above, with nothing to regenerate. A live edit is picked up by",
                         "mechanisms 1-3 straight away, but loot entries are only re-filtered on a",
                         "datapack reload, so follow a live edit with /reload or just restart.",
                         "The seven defaults are the pack's long-standing Item Obliterator",
                         "'blacklisted_nbt' list, moved here: closing acquisition costs nothing per",
                         "tick, where the string search it replaces cost ~3.5 MB/s of allocation.",
                         "Ids that match no registered enchantment are logged once at startup.")
                .defineList("notObtainable",
                        List.of("minecraft:binding_curse", "minecraft:vanishing_curse",
                                "minecraft:infinity", "minecraft:frost_walker", "minecraft:channeling",
                                "minecraft:mending", "minecraft:soul_speed"),
                        o -> o instanceof String);

        // Key stripBannedLootEntries, default true, read by enchantmentDenialStripsLoot(); a
        // separate entry from the master above it.
        ENCH_DENY_STRIP_LOOT = b
                .comment("Mechanism 4. At LootTableLoadEvent, drop any loot entry whose set_nbt writes",
                         "a banned enchantment into Enchantments or StoredEnchantments.",
                         "The three flags above cannot see these: the enchantment is named in the table",
                         "rather than rolled from the registry. In this pack that is 18 entries - 16 in",
                         "MineColonies' enchanter1-5 (the Enchanter building's output) and 2 in Edo",
                         "Japan's shrine chest.",
                         "Removing the ENTRY rather than the resulting item is what makes the Enchanter",
                         "re-roll: a loot pool picks by summed weight, so the freed weight redistributes",
                         "across the surviving entries and the player gets a different book instead of a",
                         "blank one. A pool left with no entries is removed with it.",
                         "Also filters EnchantRandomlyFunction's explicit enchantment list, which vanilla",
                         "does NOT pass through isDiscoverable (11 more entries here, mostly Mending in",
                         "structure chests). Those re-pick from the survivors; an entry that listed only",
                         "banned enchantments yields the item unenchanted.")
                .define("stripBannedLootEntries", true);

        // Key logEnchantmentDenial, default false.
        ENCH_DENY_LOG = b
                .comment("Log every enchantment matched at startup and every loot entry stripped.",
                         "Useful when adding ids; noisy afterwards.")
                .define("logEnchantmentDenial", false);
        b.pop();

        // Six values, master switch first. Each is read by its own getter, and none of the getters
        // combine them.
        b.comment("Makes the items in config/genmtfixes/removed_items.txt not exist.",
                  "ONE list drives everything below. It replaced four that had drifted apart:",
                  "  kubejs/server_scripts/item_removal.js   1797 ids - removed recipes/tags",
                  "  kubejs/client_scripts/item_removal.js   1801 ids - hid from JEI (4 more!)",
                  "  kubejs/startup_scripts/item_removal.js  1797 ids - NOTHING, loop body was",
                  "                                          commented out, so all 1806 were still",
                  "                                          sitting in the creative menu",
                  "  config/item_obliterator.json5             12 ids - deleted from inventory",
                  "                                          (5 of them named nowhere else)",
                  "Union: 1806.",
                  "It is also much cheaper. The old client script called JEI's hide once per item",
                  "against a 67,965-entry ingredient list - measured at 27-35 SECONDS of every",
                  "world load. Removing the items from creative tabs instead means they never",
                  "enter that list at all, because JEI builds its item panel solely from creative",
                  "tab contents. The work is not made faster, it stops existing.",
                  "Recipe removal is NOT here - it stays in KubeJS, driven by the item tag",
                  "generated from the same list by tasks/itemdenial/sync.py.")
         .push("item_denial");
        // Resolves to item_denial.enabled.
        ITEM_DENIAL_ENABLED = b
                .comment("Master switch. False leaves every item exactly as its mod shipped it.")
                .define("enabled", true);
        // Key removeFromCreativeTabs, read by itemDenialHidesFromCreative().
        ITEM_DENIAL_CREATIVE = b
                .comment("Remove denied items from every creative tab.",
                         "This is also what removes them from JEI, and it is the 27-35 s saving.")
                .define("removeFromCreativeTabs", true);
        // Key stripFromLoot, read by itemDenialStripsLoot(); a separate entry from
        // enchantments.stripBannedLootEntries.
        ITEM_DENIAL_LOOT = b
                .comment("Drop loot entries that would produce a denied item. Folded into the same",
                         "walk as the enchantment loot filter, so it costs no extra pass over the",
                         "thousands of loot tables read on each datapack load.")
                .define("stripFromLoot", true);
        // Key sweepInventories, read by itemDenialSweepsInventories().
        ITEM_DENIAL_SWEEP = b
                .comment("Delete denied items from player inventories.",
                         "The one thing recipe removal structurally cannot do: it stops an item being",
                         "CRAFTED, not an enderman dropping an ender pearl or a rod surfacing in",
                         "fishing loot. That gap is precisely why Item Obliterator was installed -",
                         "every one of its twelve entries comes from a non-recipe source.",
                         "A HashSet lookup per occupied slot allocates nothing. Contrast Item",
                         "Obliterator's blacklisted_nbt on the same path, which rendered each stack's",
                         "whole NBT tree to a String: 3.5 MB/s.")
                .define("sweepInventories", true);
        // Int in [1, 200] ticks. At 20 ticks per second the default 20 is one second and the
        // maximum 200 is ten; 0 is excluded, so the interval is always positive.
        ITEM_DENIAL_SWEEP_INTERVAL = b
                .comment("Ticks between sweeps. 1 = every tick, matching Item Obliterator.",
                         "20 (one second) is ample for a backstop against legacy saves and routes",
                         "nothing else closed.")
                .defineInRange("sweepIntervalTicks", 20, 1, 200);
        // Key exemptCreativeMode, default true.
        ITEM_DENIAL_EXEMPT_CREATIVE = b
                .comment("Do not sweep the inventory of a creative-mode player.",
                         "Denial shapes survival progression; deleting an item out of a builder's hand",
                         "mid-test is hostile. Item Obliterator made no such distinction.")
                .define("exemptCreativeMode", true);
        b.pop();

        // Single-switch section map_colours.
        b.comment("Reports the blocks FTB Chunks will draw as BLACK pixels on the map, to",
                  "local/genmtfixes/ftbchunks_uncoloured_blocks.txt at startup.",
                  "A block gets its map colour from ColorMapLoader, which walks the whole block",
                  "registry and, IN THIS ORDER: sends air/bush/fire/button/non-redstone-torch to",
                  "IGNORED, grass to GRASS, leaves/vine to FOLIAGE, flower pots and rails to fixed",
                  "colours, and everything else to block.defaultMapColor(). Only that last group",
                  "can be black, and only when its MapColor is NONE (packed colour 0) - which is",
                  "the default a mod author gets by never calling .mapColor() at all.",
                  "MapColor.NONE is not null, so it takes the colour branch and yields black rather",
                  "than the red error colour. That is why these fail silently.",
                  "The audit has to run in-game because MapColor is set in Java, not in any",
                  "datafile. It reports the RAW candidate set and does not attempt to subtract",
                  "blocks that already have a resource-pack entry, since those live in the client",
                  "resource stack; do that offline against the merged",
                  "assets/<namespace>/ftbchunks_block_colors.json files.",
                  "One file write at startup. Leave it on: the set changes whenever the mod list",
                  "does, and a stale hand-kept list is worse than no list.")
         .push("map_colours");
        // Key auditUncolouredBlocks, default true, read by mapColourAuditEnabled().
        MAP_COLOUR_AUDIT = b
                .comment("Write the uncoloured-block report at startup.")
                .define("auditUncolouredBlocks", true);
        b.pop();

        // Four values: a toggle, an item list, a block-item toggle and an upper bound.
        b.comment("Lets a light-emitting item worn in a Curios slot light your way.",
                  "SHADER ONLY, and that is the whole point. A dynamic-lights mod produces this",
                  "effect by injecting light into Embeddium's light-data cache during chunk meshing",
                  "and re-meshing sections as the source moves - inherent to the design, and why",
                  "sodiumdynamiclights was disabled here. Instead this extends the supplier behind",
                  "Iris/Oculus's existing heldBlockLightValue uniform, which the shaders already",
                  "consume for a torch in your hand. No block light is written, no chunk is",
                  "re-meshed, and no Embeddium internals are touched.",
                  "Consequences of that choice, all of them real: no effect on mob spawning, none",
                  "on Voxy LODs, invisible to other players, and nothing at all with shaders off.",
                  "The light is camera-attached, following your view rather than your hip, because",
                  "that is what handheld light is. No lantern model is drawn on your body.",
                  "The item in your HAND always wins - a worn light only fills in when the hand",
                  "offers none.")
         .push("curios_light");
        // Resolves to curios_light.enabled.
        CURIOS_LIGHT_ENABLED = b
                .comment("Enable worn-curios light.")
                .define("enabled", true);
        // The default list holds two strings, each in 'item=proxy' form. The predicate checks type
        // only, so an entry without '=' or naming an item that is not installed is still accepted
        // at this layer.
        CURIOS_LIGHT_ITEMS = b
                .comment("Items that emit when worn. Two forms:",
                         "  'worn=minecraft:lantern'  - treat it as if you held that item (PREFERRED)",
                         "  'worn=12' or 'worn=12,#RRGGBB' - a raw light level, optionally coloured",
                         "PREFER THE PROXY FORM. A shader with coloured lights on ignores the light",
                         "level entirely and keys the light off the ITEM ID: Photon's",
                         "handheld_lighting.glsl only lights at all when the id falls in its emitter",
                         "range, and reads the colour from a lookup indexed by that id. A numeric entry",
                         "produces NO LIGHT under those settings. The proxy form asks Iris's own item",
                         "id map for the number, so it works on any shaderpack and in both modes.",
                         "The two defaults mirror Wardrobe's own LambDynamicLights declaration, which",
                         "says luminance = 'minecraft:lantern' for exactly this reason.",
                         "Only needed for items that are NOT blocks: a vanilla lantern, torch or sea",
                         "pickle in a curios slot is handled without being named (see",
                         "useBlockItemLight). wardrobe:lantern_on_a_stick is a plain Item, so Iris's own",
                         "provider reports 0 for it even in the hand - hence this list.",
                         "An id for a mod that is not installed is logged and skipped, so entries can",
                         "be left in place across pack changes.")
                .defineList("items", List.of(
                        "wardrobe:lantern_on_a_stick=minecraft:lantern",
                        "wardrobe:soul_lantern_on_a_stick=minecraft:soul_lantern"),
                        o -> o instanceof String);
        // Key useBlockItemLight, default true.
        CURIOS_LIGHT_BLOCKITEMS = b
                .comment("Let any BlockItem worn in a curios slot emit its block's own light level.",
                         "This is the same derivation Iris uses for the hand, so a lantern behaves the",
                         "same worn as held. Turn off to make the list above exhaustive.")
                .define("useBlockItemLight", true);
        // Int in [0, 15] with the default at the top of the range; 0 is permitted.
        CURIOS_LIGHT_MAX = b
                .comment("Upper bound on worn light, and the level assumed for a list entry that gives",
                         "no '=level'. 15 is vanilla's maximum.")
                .defineInRange("maxLight", 15, 0, 15);
        b.pop();

        // Four values: the breakage toggle, two probabilities and the recovery toggle.
        b.comment("Mob-fired arrows shatter on landing instead of littering the world, with a small",
                  "chance to leave a salvageable component. Player-fired arrows are never affected:",
                  "players need to find and recover their own shots, including for archery contests.",
                  "Tridents are excluded - ThrownTrident extends AbstractArrow and breaking one would",
                  "destroy an enchanted item. Only Arrow and SpectralArrow are eligible.")
         .push("arrows");
        // Key mobArrowBreakage, read by mobArrowBreakageEnabled().
        ARROWS_BREAK_ENABLED = b
                .comment("Enable mob-fired arrow breakage.")
                .define("mobArrowBreakage", true);
        // Double in [0.0, 1.0]. Both ends are included, so 0.0 and 1.0 are valid settings.
        ARROWS_BREAK_CHANCE = b
                .comment("Chance a mob-fired arrow shatters when it lands in terrain. 1.0 = always.")
                .defineInRange("breakChance", 0.80, 0.0, 1.0);
        // Same closed [0.0, 1.0] range as breakChance, and validated separately from it.
        ARROWS_SALVAGE_CHANCE = b
                .comment("Chance a shattered arrow leaves a component (flint, stick or feather),",
                         "weighted toward flint. Applies only to arrows that actually broke.",
                         "Keep well below 0.25 - one craft is 1 flint + 1 stick + 1 feather for 4",
                         "arrows, so at 0.25 breakage would become a break-even conversion route",
                         "rather than a sink.")
                .defineInRange("salvageChance", 0.10, 0.0, 1.0);
        // Key recoverSurviving, default true.
        ARROWS_RECOVER_SURVIVING = b
                .comment("Whether mob-fired arrows that survive the break roll become pickupable.",
                         "Vanilla leaves them DISALLOWED, so without this survivors are pure litter.",
                         "With breakChance 0.80 this yields one recoverable arrow in five.",
                         "Set false together with breakChance 0.0 for exactly vanilla behaviour.")
                .define("recoverSurviving", true);
        b.pop();

        // Single-value section projectile_accuracy.
        b.comment("Stops a modded projectile weapon being MORE accurate than its vanilla",
                  "equivalent. This is a parity floor, not a new spread mechanic - vanilla already",
                  "scatters, and Projectile.shoot perturbs the direction by",
                  "random.triangle(0, 0.0172275 * inaccuracy) per axis. The vanilla bow, crossbow",
                  "and trident all pass inaccuracy 1.0.",
                  "Disassembling every shootFromRotation call site in all 527 jars found 53 sites,",
                  "of which only six pass less than 1.0: Spartan Weaponry's longbow, throwing",
                  "weapons and throwable melee trait (all 0.5), Let's Do Wilder Nature's blunderbuss",
                  "(0.0), and Alex's Caves' ink bomb and Habitat's kabloom fruit (0.9).",
                  "The Spartan entries invert progression - the longbow is the UPGRADE over a",
                  "vanilla bow and was twice as precise as it.",
                  "Because this raises a FLOOR rather than setting a value, deliberately scattered",
                  "weapons keep their spread exactly: Alex's Caves' sea staff (12.0) and shot gum",
                  "(5.0) are untouched.",
                  "Players only - a projectile whose owner is not a player, or has no resolvable",
                  "owner, is left alone. Mob archers keep their difficulty-scaled inaccuracy.",
                  "1.0 = vanilla bow. 0 disables. Raising it above 1.0 makes EVERY player weapon",
                  "less accurate than vanilla, which is a different design decision.")
         .push("projectile_accuracy");
        // Double in [0.0, 16.0], default 1.0; the range end 0.0 is included.
        PROJECTILE_INACCURACY_FLOOR = b
                .comment("Minimum inaccuracy for a player-fired projectile. 1.0 matches the vanilla bow.")
                .defineInRange("playerInaccuracyFloor", 1.0, 0.0, 16.0);
        b.pop();

        // Single-switch section does_it_tick.
        b.comment("Memoises Does It Tick's chunk-activity lookups for one tick.",
                  "DoesItTick.isTickable asks ChunkActivityTracker about a 4x4 box of chunks around every",
                  "entity, every tick - sixteen map lookups and sixteen ChunkPos allocations per entity -",
                  "even though the answer depends only on the chunk. With ~10 entities per chunk that is",
                  "~10x more lookups than the question needs.",
                  "Those lookups are also dear: the tracker keys a ConcurrentHashMap by packed chunk",
                  "position, Long.hashCode distributes chunk coords poorly, the buckets treeify, and the",
                  "JDK then does reflection (Class.getGenericInterfaces) on every treeified lookup - 1.48%",
                  "of the server thread on the profile, worse on older JVMs. This does not fix that map,",
                  "it stops asking it the same question repeatedly.",
                  "Cache lifetime is exactly one game tick, the granularity the original recomputes at, so",
                  "no entity sees a staler answer than it otherwise would. Server side only.")
         .push("does_it_tick");
        // Key chunkActivityCache, read by doesItTickCacheEnabled().
        DOESITTICK_CACHE_ENABLED = b
                .comment("Enable the one-tick chunk-activity cache.")
                .define("chunkActivityCache", true);
        b.pop();

        // Three values: a master, a full-restore option and a suffix list.
        b.comment("Stops Stone Zone applying Every Compat's FramedBlocks blacklist unconditionally.",
                  "HardcodedBlockType.isStoneBlockAlreadyRegistered carries its own copy of the",
                  "blacklist without the config gate its Every Compat sibling has (SimpleModule:265",
                  "checks ENABLE_FRAMED_BLOCKS_BLACKLIST first). That option documents itself as",
                  "'applied to all mods, EveryCompat, StoneZone, & GemsRealm' and defaults to false,",
                  "yet is referenced in zero commits anywhere in Stone Zone - so with FramedBlocks",
                  "installed every Stone Zone block whose name contains slab/stairs/wall/pillar/pane/",
                  "post/gate is refused for every stone type: 58 entry sets registering nothing,",
                  "~4,400 blocks, silently. The visible symptom is that layered_<stone> blocks render",
                  "the missing-texture checkerboard on top, because the refused 'pillars' entry set is",
                  "the only one that generates the cap/<stone>_cut_cap texture their top face uses.",
                  "NOTE the full restore is not free: ~4,400 blocks carry roughly 490,000 blockstates",
                  "(walls alone are 324 states each), and blockstates are registry-side, so ModernFix's",
                  "dynamic_resources does NOT bound them the way it bounds models.")
         .push("stonezone");
        // Key framedBlocksFixEnabled, default true, read by stonezoneFramedFixEnabled().
        SZ_FRAMED_FIX_ENABLED = b
                .comment("Master switch. False leaves Stone Zone's behaviour exactly as shipped.")
                .define("framedBlocksFixEnabled", true);
        // Defaults to false, so the full-restore path is taken only after an explicit file edit.
        SZ_FRAMED_HONOUR_EC_CONFIG = b
                .comment("Full fix: make Stone Zone defer to Every Compat's enable_framed_blocks_blacklist",
                         "as its documentation promises. With that option at its default of false this",
                         "restores ALL ~4,400 blocks / ~490,000 blockstates. Off by default so the",
                         "expensive path is opt-in; measure with /spark heapsummary before and after.")
                .define("framedBlocksHonourEveryCompatConfig", false);
        SZ_FRAMED_ALLOW_SUFFIXES = b
                .comment("Cheap path, used when the above is false: keep the blacklist but exempt block",
                         "names containing these substrings. The default restores pillars only - ~379",
                         "blocks / ~1,137 blockstates - which is all the layered-block top textures need.")
                .defineList("framedBlocksAlwaysAllowSuffixes", List.of("pillar"),
                        o -> o instanceof String);
        b.pop();

        // Single-switch section blueprint.
        b.comment("Makes Blueprint's remolded resources readable more than once.",
                  "Blueprint rewrites selected JSON resources in MoldingType.remold and returns them as",
                  "new Resource(source, () -> inputStream) - an IoSupplier closing over ONE already-built",
                  "ByteArrayInputStream. Vanilla requires that supplier to yield a fresh stream per call:",
                  "Resource.open() is a bare streamSupplier.get() with no caching, and Resource caches",
                  "only metadata, never content. So the first open() drains the buffer and every later",
                  "open() on that Resource returns zero bytes, surfacing as",
                  "'JsonParseException: JSON data was null or empty' and a 'substituting missing' model.",
                  "Vanilla reads each model once during the eager reload, so nothing notices. ModernFix's",
                  "dynamic_resources makes model loads lazy and re-loadable, and its caches",
                  "(expireAfterAccess 300s + maximumSize 10000 + softValues) drop entries on idle time,",
                  "size or GC - each causing a second read. The GC dependence is why this appears in some",
                  "sessions and not others. Only remolded paths are affected; in this pack that is",
                  "Upgrade Aquatic's minecraft:item/painting and minecraft:item/axolotl_bucket, which are",
                  "the only two models that have ever failed to load across every archived log.",
                  "This reads the bytes once and serves a fresh stream per call - what Blueprint would",
                  "get by capturing the byte[] rather than the stream. Same bytes, same source pack,",
                  "same metadata.")
         .push("blueprint");
        // Key remolderStreamReuse, read by blueprintRemolderStreamReuse().
        BLUEPRINT_REMOLDER_STREAM_REUSE = b
                .comment("Replace Blueprint's single-use remolded-resource stream with a re-readable one.")
                .define("remolderStreamReuse", true);
        b.pop();

        // Two independent booleans, one per golem kind.
        b.comment("Stops players building golems from a carved pumpkin. This is a gameplay change,",
                  "not a defect fix.",
                  "It is done at the pattern lookup rather than at the spawn because a player-built",
                  "golem carries no MobSpawnType - it never reaches CheckSpawn or FinalizeSpawn, so no",
                  "spawn-type rule can see it, and the only remaining layer is EntityJoinLevelEvent.",
                  "Denying there is too late: CarvedPumpkinBlock.spawnGolemInWorld calls",
                  "clearPatternBlocks BEFORE addFreshEntity and discards the result, so a join-layer deny",
                  "costs the player four iron blocks and a carved pumpkin per attempt, silently, and",
                  "still produces no golem. It also cannot tell a player-built golem from a",
                  "structure-placed one, and deletes existing golems as their chunks load.",
                  "Refusing the pattern match instead makes the build a no-op with no side effects: the",
                  "blocks stay where the player put them. Structure-placed and villager-summoned golems",
                  "use different code paths and are unaffected.")
         .push("golem_building");
        // Key preventIronGolems, default true.
        GOLEM_PREVENT_IRON = b
                .comment("Prevent players building iron golems from a carved pumpkin.")
                .define("preventIronGolems", true);
        // Key preventSnowGolems, default true; it can be set differently from the iron-golem
        // entry.
        GOLEM_PREVENT_SNOW = b
                .comment("Prevent players building snow golems from a carved pumpkin.")
                .define("preventSnowGolems", true);
        b.pop();

        // Three values: a toggle, a window length and a count threshold.
        b.comment("Reports entity spawns that were denied by a cancelled EntityJoinLevelEvent.",
                  "A cancelled join is silent and free for the great majority of spawners, which discard",
                  "the result. It is neither for a spawner that keeps the entity's data and retries next",
                  "tick: that pays a full entity construction and event dispatch every tick for as long as",
                  "the cap holds, with nothing logged anywhere. Finding the last one took a spark profile.",
                  "This counts denials per entity type and, once per window, logs any type over the",
                  "threshold along with where the last one was refused - usually the block doing the",
                  "retrying. It changes nothing about what spawns.",
                  "Rates in the hundreds or thousands per minute mean a spawner is spinning. A handful",
                  "means a population cap is simply working.")
         .push("denied_join_monitor");
        // Key enabled, read by deniedJoinMonitorEnabled().
        DENIED_JOIN_MONITOR_ENABLED = b
                .comment("Enable the denied-entity-join monitor. Costs one boolean read per entity join",
                         "that is not denied, which is effectively all of them.")
                .define("enabled", true);
        // Int in [100, 72000] ticks. At 20 ticks per second that spans 5 s to one hour.
        DENIED_JOIN_MONITOR_WINDOW_TICKS = b
                .comment("Ticks between reports (1200 = once a minute). Counters reset each window.")
                .defineInRange("windowTicks", 1200, 100, 72000);
        // Int in [1, 1_000_000]; the underscores are only Java digit separators. With defaults,
        // 200 denials are counted against a 1200-tick window.
        DENIED_JOIN_MONITOR_THRESHOLD = b
                .comment("Minimum denials for one entity type within a window before it is logged.",
                         "Set this above the normal traffic your population caps generate, so the log only",
                         "speaks up when something is retrying rather than merely being capped.")
                .defineInRange("threshold", 200, 1, 1_000_000);
        b.pop();

        // Four booleans: a master, two target toggles and a log toggle.
        b.comment("Pins models that other mods register imperatively, so ModernFix's dynamic_resources",
                  "cannot evict them. With that option on, ModernFix replaces ModelBakery's unbaked map",
                  "and the baked registry with Guava caches built as expireAfterAccess(300s) +",
                  "maximumSize(10000) + softValues(), so any model can be dropped after five idle minutes,",
                  "past 10000 entries, or whenever the GC clears soft references. Mods that register",
                  "models by writing into ModelBakery's maps during its constructor (rather than through",
                  "ModelEvent.RegisterAdditional or a model override chain) have no way to put them back:",
                  "the entry is re-derived on demand, and if that bake throws, DynamicBakedModelProvider",
                  "records the failure in permanentOverrides for the rest of the reload. The symptom is a",
                  "texture or model that is fine in one session and missing in the next, with no log line",
                  "when the mod looks its model up under a plain ResourceLocation.",
                  "This runs once per resource reload: it asks the baked registry for each affected model,",
                  "which forces the bake at a known-good moment, then writes the result back through",
                  "Map.put - which lands in permanentOverrides, the one map ModernFix never evicts.",
                  "Harmless without ModernFix (the put writes the model back to itself), and skipped",
                  "entirely when a target mod is absent.")
         .push("model_pinning");
        // Resolves to model_pinning.enabled; the three toggles below have independent getters.
        MODEL_PINNING_ENABLED = b
                .comment("Master switch for model pinning. Only does anything when ModernFix is installed.")
                .define("enabled", true);
        // Key axolotlBuckets, default true.
        MODEL_PINNING_AXOLOTL_BUCKETS = b
                .comment("Pin the axolotl bucket variant models (mavapi, and any variant mod built on it).",
                         "mavapi inserts item/axolotl_bucket_<variant> into ModelBakery's maps and later looks",
                         "them up in the baked registry under a plain ResourceLocation; on a miss it silently",
                         "falls back to the base bucket model. Discovered by scanning the resource stack for",
                         "models/item/axolotl_bucket_*.json, so new variant mods are covered automatically.")
                .define("axolotlBuckets", true);
        // Key simpleRadio, default true.
        MODEL_PINNING_SIMPLE_RADIO = b
                .comment("Pin Simple Voice Radio's registered models. It uses the same ModelBakery-constructor",
                         "route; its module models have been observed failing to bake mid-session with",
                         "'Exception baking simpleradio:<x>_module#inventory: ModelMissingException'.",
                         "The list is read reflectively from the mod's own registry, so it follows mod updates",
                         "and is skipped with a single warning if that class ever moves.")
                .define("simpleRadio", true);
        // Defaults to true, unlike the other log* keys in this block (adchimneys.debug.logStats,
        // logEnchantmentDenial, logStuckAnimationClears, logRefillDecisions, logMatchedBlocks),
        // which default to false.
        MODEL_PINNING_LOG = b
                .comment("Log one line per resource reload listing how many models were pinned.")
                .define("logStats", true);
        b.pop();

        // Two independent booleans for the shadow pass.
        b.comment("Removes work that shader packs make the game do twice and then throw away.",
                  "With shadowBlockEntities enabled (Photon calls the option BLOCK_ENTITY_SHADOWS),",
                  "Iris/Oculus runs every block-entity renderer a second time to fill the shadow map.",
                  "The shadow pass writes depth, so anything drawn flat on a block face - text above",
                  "all - costs its full CPU price and cannot contribute a single visible pixel.",
                  "Measured on a 158s spark capture of this pack: block entities were 5.19% of the",
                  "client main loop inside the shadow pass, and limited-barrel item counts alone were",
                  "2.07% of it. Block-entity shadows themselves are left switched on; only the parts",
                  "that provably cannot cast one are skipped.",
                  "Does nothing at all without a shader mod: the shadow-pass test folds to a constant.")
         .push("shadow_pass");
        // Key skipText, read by shadowPassSkipText().
        SHADOW_PASS_SKIP_TEXT = b
                .comment("Skip all Font rendering during the shadow pass. Covers block-entity and entity",
                         "renderers that draw text - signs, name tags, display boards, storage counts.")
                .define("skipText", true);
        // Key skipLimitedBarrelItemCounts, read by shadowPassSkipBarrelItemCounts(); separate from
        // skipText, so either can be on alone.
        SHADOW_PASS_SKIP_BARREL_COUNTS = b
                .comment("Skip Sophisticated Storage's limited-barrel item counts during the shadow pass.",
                         "Separate from skipText because the expensive half runs before Font is reached:",
                         "CountAbbreviator does Math.log10 plus String.format per count, per barrel, per",
                         "frame, per pass. Needs sophisticatedstorage.")
                .define("skipLimitedBarrelItemCounts", true);
        b.pop();

        // Single-switch section railways.
        b.comment("Steam 'n' Rails injects into ClientChunkCache.getChunk - one of the hottest methods",
                  "on the client - and its handler opens with an instanceof test for the conductor",
                  "possession camera. On a 158s spark capture that one-line method held 872ms of self",
                  "time, 0.83% of the client main loop, for an answer that changes only when the player",
                  "mounts or dismounts a conductor. Needs railways.")
         .push("railways");
        // Key cacheConductorCameraCheck, read by conductorCameraCacheEnabled().
        RAILWAYS_CONDUCTOR_CAMERA_CACHE = b
                .comment("Remember camera-entity classes already shown not to be a ConductorEntity, so the",
                         "subtype check runs once per camera change rather than once per chunk lookup.",
                         "Off restores the mod's original uncached expression exactly.")
                .define("cacheConductorCameraCheck", true);
        b.pop();

        // Single-switch section fancymenu.
        b.comment("FancyMenu hooks the tail of PoseStack pushPose, popPose, scale, mulPose and",
                  "translate to mirror the live transform into three ThreadLocals, so it can place",
                  "layout elements in screen space. That runs through world, entity and block-entity",
                  "rendering as well as GUIs, and cost 0.82% of the client main loop on a 158s spark",
                  "capture of this pack. Everything FancyMenu positions lives inside a Screen or an",
                  "Overlay, so with neither open nothing can read the mirrored values. Needs fancymenu.")
         .push("fancymenu");
        // Key skipPoseTrackingWhenNoScreen, read by fancyMenuSkipTrackingWhenNoScreen().
        FANCYMENU_IDLE_SKIP = b
                .comment("Skip publishing FancyMenu's tracked translation and scale while no screen or",
                         "overlay is open. FancyMenu's own deques are still maintained, and its per-frame",
                         "reset is left alone, so the correct value is republished as soon as a screen opens.")
                .define("skipPoseTrackingWhenNoScreen", true);
        b.pop();

        // Single-switch section dsurround.
        b.comment("Dynamic Surroundings' block-effect scanner processes the difference between the old",
                  "and new scan cubes whenever the player crosses a block boundary. Its out-of-range",
                  "loop calls getBlockState on every position leaving the cube and passes the result to",
                  "blockUnscan, which only ever uses the position - AbstractEffectSystem.blockUnscan",
                  "looks the position up in the effect map and removes it, and nothing overrides it.",
                  "With this pack's blockEffectRange = 48 that is roughly 18,800 discarded chunk and",
                  "palette lookups per boundary crossing, several times a second while walking.",
                  "Needs dsurround. This changes nothing about what the scanner scans or how far.")
         .push("dsurround");
        // Key skipUnusedUnscanBlockState, read by dsurroundSkipUnscanBlockState().
        DSURROUND_SKIP_UNSCAN_STATE = b
                .comment("Pass air instead of fetching a BlockState that the unscan path never reads.")
                .define("skipUnusedUnscanBlockState", true);
        b.pop();

        // Four values: a master, two match lists and a log toggle.
        b.comment("Makes blocks that are visually solid actually stop light.",
                  "In 1.20.1 a block's light opacity is derived, not declared:",
                  "  isSolidRender          -> 15   (canOcclude AND a FULL-CUBE occlusion shape)",
                  "  propagatesSkylightDown -> 0    (the shape is not a full cube)",
                  "  otherwise              -> 1",
                  "A block with a partial shape therefore lands on 0 - completely transparent to",
                  "both block light and skylight - even when it reads as a solid surface and even",
                  "when it occludes rendering. Macaw's Roofs is the case that prompted this: its",
                  "roof blocks do NOT call noOcclusion(), but getOcclusionShape returns a half-cube,",
                  "so isShapeFullBlock is false and every roof block is worth exactly 0 to the light",
                  "engine. A sealed attic with a lamp in it glows through the roof from outside, and",
                  "Voxy bakes the same lighting into its LODs.",
                  "Both values are CACHED per BlockState in BlockBehaviour$BlockStateBase$Cache,",
                  "which Forge builds during LOAD_REGISTRIES - one loading phase BEFORE configs are",
                  "read. So this is applied at FMLCommonSetupEvent and the affected states have",
                  "their caches rebuilt then; the mixins themselves are inert until that happens.",
                  "That ordering is also why the rule cannot be tag-driven: tags load later still.",
                  "Vanilla stairs and slabs match the same derivation and are deliberately NOT",
                  "included - leaky stair roofs are long-standing vanilla behaviour that builders",
                  "rely on, and changing it would move mob-spawning light levels everywhere.",
                  "Existing worlds keep their stored lighting until something re-triggers the light",
                  "engine there - stored light is flagged correct and is not recomputed on load.",
                  "Breaking and replacing one block of an affected build relights it.")
         .push("light_occlusion");
        // Resolves to light_occlusion.enabled.
        LIGHT_OCCLUSION_ENABLED = b
                .comment("Enable the opaque-to-light override. False leaves every block as shipped.")
                .define("enabled", true);
        // The default is two fully qualified class names, and the same two strings also appear in
        // the extra_waterlogging default list. The lists are separate entries, so editing one does
        // not change the other.
        LIGHT_OCCLUSION_CLASSES = b
                .comment("Block classes that should fully block light and skylight. A block matches if",
                         "ANY class in its hierarchy has one of these names, so naming a base class",
                         "covers every subclass of it.",
                         "The two defaults cover all of Macaw's opaque roofs: RoofBlock is the base of",
                         "BaseRoof, Lower, Steep and SteepRoof, and RoofTopNew is a separate root.",
                         "RoofGlass, AwningBlock, RainGutter and GutterTall are separate classes and are",
                         "deliberately excluded - glass roofs must pass light, and awnings and gutters",
                         "are trim rather than enclosing surfaces.",
                         "Matching is by name, so nothing here needs the mod to be installed.")
                .defineList("blockClasses", List.of(
                        "com.mcwroofs.kikoz.objects.roofs.RoofBlock",
                        "com.mcwroofs.kikoz.objects.roofs.RoofTopNew"),
                        o -> o instanceof String);
        // The default is an empty list, so by default only the class rule contributes. Validation
        // accepts any String element, so the id and glob forms described in its text are not
        // checked by the spec.
        LIGHT_OCCLUSION_IDS = b
                .comment("Additional blocks by registry id, for cases the class rule cannot express.",
                         "Exact ids ('mcwroofs:oak_planks_roof') or a trailing-* prefix glob",
                         "('mcwroofs:oak_planks_*'). A bare namespace is not accepted - use 'ns:*'.",
                         "Unmatched entries are logged once at startup rather than failing the load.")
                .defineList("blockIds", List.of(), o -> o instanceof String);
        // Key logMatchedBlocks, default false.
        LIGHT_OCCLUSION_LOG = b
                .comment("Log every block this matched at startup, not just the count. Useful when",
                         "adding entries; noisy afterwards.")
                .define("logMatchedBlocks", false);
        b.pop();

        // Six values: a toggle, three int coordinates or distances and two temperature doubles.
        b.comment("Stops snow and ice forming at tropical and desert latitudes, while still allowing",
                  "snow on high peaks there.",
                  "Serene Seasons subtracts biome_temp_adjustment (-0.8 in winter) from any biome",
                  "whose getBaseTemperature() is <= 0.8 and which is not in #sereneseasons:",
                  "tropical_biomes. That tag ships with 13 entries, ALL VANILLA - and this pack adds",
                  "427 modded biomes, 269 of which are under the 0.8 gate. A biome at 0.8 lands at 0.0,",
                  "well below the 0.15 freeze threshold, so it snows even where Natural Temperature",
                  "has placed it on the equator.",
                  "Note the biome's declared temperature (drives snow) and its climate PARAMETER",
                  "(drives where it generates, and is what Natural Temperature rewrites) are different",
                  "values that nothing keeps consistent - which is why this is keyed on position",
                  "rather than on a list of biomes.",
                  "Everything funnels through SeasonHooks.getBiomeTemperature: ice, ground snow",
                  "layers, and - via the client's Biome.getPrecipitationAt - whether falling weather",
                  "is drawn as rain or snow. One hook therefore covers all three.",
                  "OVERWORLD ONLY. Natural Temperature's multidimensional_bands defaults to false, so",
                  "the latitude model does not apply elsewhere.")
         .push("latitude_weather");
        // Resolves to latitude_weather.enabled.
        LATWEATHER_ENABLED = b
                .comment("Enable the latitude/altitude weather rule. False restores Serene Seasons'",
                         "behaviour exactly.")
                .define("enabled", true);
        // Signed int in [-30_000_000, 30_000_000], default 0, a block Z coordinate.
        LATWEATHER_EQUATOR_Z = b
                .comment("Z coordinate of the equator. With Natural Temperature's equator_offset set",
                         "equal to its equatorial_distance (both 5000 here) the equator sits at z = 0.")
                .defineInRange("equatorZ", 0, -30_000_000, 30_000_000);
        // Int in [0, 30_000_000], default 4500. As a half-width measured on |z - equatorZ|, the
        // default with equatorZ 0 spans z from -4500 to 4500.
        LATWEATHER_TROPICAL_LATITUDE = b
                .comment("Half-width of the protected band, in blocks, measured on |z - equatorZ|.",
                         "OUTSIDE this band nothing is changed at any altitude: temperate and polar",
                         "latitudes keep the full winter chill and snow falls in winter as it does now.",
                         "With equatorial_distance = 5000 the bands sit at roughly: jungle |z| 0-1700,",
                         "transition 1700-3300, desert 3300-4200, temperate 5000-6700, cold beyond.",
                         "4500 covers the tropics and the deserts with a small margin.",
                         "Natural Temperature's wave_magnification = 2.0 makes the real boundaries wavy,",
                         "so within a few hundred blocks of this line the rule and the visible biome can",
                         "disagree. Set to 0 to disable the band without disabling the mixin.")
                .defineInRange("tropicalLatitude", 4500, 0, 30_000_000);
        // Int in [-64, 2032], default 160, a block Y coordinate.
        LATWEATHER_SNOW_LINE_Y = b
                .comment("INSIDE the band only: at or below this Y it never freezes; above it, it always",
                         "does. This is a tropical snow line, not a global one - it has no effect outside",
                         "the band.",
                         "Vanilla's own lapse rate cannot produce this: getHeightAdjustedTemperature",
                         "subtracts only 0.00125 per block above y=80, so a jungle at 0.95 would need to",
                         "reach y 720 before freezing. Hence the explicit line.",
                         "The edge is not perfectly flat - vanilla's TEMPERATURE_NOISE already wobbles the",
                         "input by about +/-0.01, fraying it by a few blocks.")
                .defineInRange("snowLineY", 160, -64, 2032);
        // Double in [-0.5, 2.0], default 0.15.
        LATWEATHER_TROPICAL_FLOOR = b
                .comment("Inside the band at or below the snow line, temperature is raised to at least",
                         "this. 0.15 is exactly Minecraft's freeze threshold (warmEnoughToRain is",
                         ">= 0.15F), so the default is the least intervention that works: rain instead of",
                         "snow, no ice, and no change to any biome already warmer than that.")
                .defineInRange("tropicalFloor", 0.15, -0.5, 2.0);
        // Same [-0.5, 2.0] range, default 0.0. Floor and peak are validated separately, so a file
        // may set peakTemperature above tropicalFloor without a validation error.
        LATWEATHER_PEAK_TEMPERATURE = b
                .comment("Inside the band above the snow line, temperature is lowered to at most this.",
                         "Anything below 0.15 gives snow and ice. A forced value rather than simply",
                         "withdrawing the floor, because withdrawing it would snow only on the 269 biomes",
                         "that are under the 0.8 gate and never on genuinely warm ones - the snow line",
                         "would then appear on some peaks and not others.")
                .defineInRange("peakTemperature", 0.0, -0.5, 2.0);
        b.pop();

        // Six booleans, all defaulting to true, each read by its own getter.
        b.comment("Stops players making underwater air pockets by placing non-waterloggable blocks,",
                  "without blocking ordinary building at the waterline.",
                  "Replaces ten InControl rightclick rules that could not be made correct:",
                  "InControl's RightClickRule anchors every blockoffset to event.getPos(), the block",
                  "the player CLICKED, and never reads the hit face - so the cell it tests is off by",
                  "one in an unknown direction. Rules 7-10 denied whenever the clicked block merely",
                  "touched water, which is why building a wall along a shore was refused.",
                  "This runs on BlockEvent.EntityPlaceEvent instead, which reports the resolved",
                  "placement position and the resulting BlockState. The test is then exact and needs",
                  "no list of items at all:",
                  "  the cell held water, AND the new block does not hold water, AND the cell is",
                  "  actually submerged.",
                  "Because it tests the RESULTING STATE rather than the item, every non-waterloggable",
                  "block from every mod is covered automatically, and anything that waterlogs (slabs,",
                  "fences, trapdoors, stairs) is never touched - slabs at the waterline were the",
                  "reported false positive and cannot recur.",
                  "Cancelling this event makes Forge restore the water and refund the item, so a",
                  "denial costs the player nothing. Multi-block placements (doors, beds) arrive as",
                  "EntityMultiPlaceEvent and every replaced cell is checked.",
                  "Only players are affected: dispensers, mobs and worldgen are left alone.",
                  "Exempt individual blocks with the block tag #genmtfixes:allow_underwater_placement",
                  "(sponge ships in it - placing one underwater is supposed to remove the water).")
         .push("underwater_placement");
        // Resolves to underwater_placement.enabled.
        UWP_ENABLED = b
                .comment("Enable the air-pocket denial.")
                .define("enabled", true);
        // Key denyWhenPlacerSubmerged, read by underwaterPlacementDenyWhenSubmerged().
        UWP_DENY_WHEN_SUBMERGED = b
                .comment("Also deny when the placing player's eyes are underwater, not only when the",
                         "cell above the placement holds water.",
                         "The cell-above test alone is what allows waterline building, but it misses a",
                         "water cell with a solid ceiling - an overhang or an existing pocket - which you",
                         "can only reach by swimming. This closes that.",
                         "Costs one false positive: a player swimming AT the surface placing a",
                         "non-waterloggable block at the waterline is refused. Waterloggable blocks are",
                         "never affected either way.")
                .define("denyWhenPlacerSubmerged", true);
        // Key exemptCreative, read by underwaterPlacementExemptCreative().
        UWP_EXEMPT_CREATIVE = b
                .comment("Let creative-mode players place freely underwater. This is a survival",
                         "progression rule, not an integrity one, so building in creative is exempt.")
                .define("exemptCreative", true);
        // Key exemptFullCubes, read by underwaterPlacementExemptFullCubes().
        UWP_EXEMPT_FULL_CUBES = b
                .comment("Never refuse a block that fills its cell. A solid block leaves no air pocket,",
                         "so there is nothing to exploit - filling a pond, building a dam or a submerged",
                         "foundation all stay legal.",
                         "This is the distinction the old ten-entry item list was encoding by hand: stone,",
                         "cobblestone, planks, dirt and sand are NOT in #minecraft:water_forbidden, while",
                         "doors, torches, carpets and buttons are. Testing isCollisionShapeFullBlock",
                         "derives that from the block instead of listing it.")
                .define("exemptFullCubes", true);
        // Key denyWhenWaterAdjacent, read by underwaterPlacementDenyWhenWaterAdjacent().
        UWP_DENY_WHEN_WATER_ADJACENT = b
                .comment("Treat a cell as submerged when any of its four horizontal neighbours holds",
                         "water, not only when the cell above does.",
                         "Without this the rule is defeated by descending one step at a time: place a",
                         "door in the top water cell (the cell above is air, so it is allowed), stand in",
                         "the dry cell you just made, then place the next door one lower - whose cell",
                         "above is now the door you just placed, which holds no water. Repeat to the",
                         "seabed. The eye test does not catch it either, because you are standing inside",
                         "your own dry column.",
                         "This is InControl's old rules 7-10, but applied to the PLACEMENT cell instead of",
                         "the clicked block, and only after the cell is known to have held water and the",
                         "block is known to leave a pocket. That is what makes it safe here and unsafe",
                         "there - it can no longer refuse a dry placement next to a shoreline.")
                .define("denyWhenWaterAdjacent", true);
        // Key notifyPlayer, read by underwaterPlacementNotify().
        UWP_NOTIFY = b
                .comment("Show an action-bar message when a placement is refused. Without it the refusal",
                         "is silent, which reads as a bug rather than a rule.")
                .define("notifyPlayer", true);
        b.pop();

        // Two values: a toggle and the class list it applies to.
        b.comment("Adds the vanilla `waterlogged` property to blocks that ought to have it.",
                  "The point is to stop refusing placements rather than to allow air pockets: a",
                  "waterlogged fence gate keeps its water, so it creates no pocket and the",
                  "[underwater_placement] rule never fires on it. The two features are complements -",
                  "waterlogging shrinks how often the denial is reached; it does not replace it,",
                  "because torches, sugar cane and anything with a bespoke base class can never hold",
                  "water.",
                  "Implementation note: the property is added inside the Block constructor, before any",
                  "BlockState exists, so no dynamic state-definition surgery is involved and no",
                  "Statement-style library is needed. Matching is by CLASS HIERARCHY NAME, so modded",
                  "subclasses - Macaw's gates, Every Compat's generated blocks - are covered by",
                  "ordinary Java inheritance without being listed.",
                  "SAVE COMPATIBILITY: chunk palettes store a block name plus a map of property",
                  "STRINGS, and NbtUtils.readBlockState silently skips properties the definition does",
                  "not know. Adding the property therefore does not invalidate existing saves, and",
                  "removing it later degrades to the default rather than corrupting.",
                  "COST: each added property DOUBLES that block's blockstate count, and blockstates",
                  "are registry-side - ModernFix's dynamic_resources does not bound them. Measured",
                  "for this pack: fence gates +12,512, buttons +3,240, pressure plates +254, levers",
                  "+480, carpets +60 - about 16,500 in total, which is negligible.",
                  "Doors dominate: ~3,054 door blocks x 64 states = ~195,000 added blockstates, 92%",
                  "of the total. Included in the default anyway, because this pack absorbs it:",
                  "  FerriteCore has replacePropertyMap + replaceNeighborLookup on and",
                  "  populateNeighborTable off, which deletes the two per-state maps that dominate a",
                  "  blockstate, and blockstateCacheDeduplication makes waterlogged true/false share",
                  "  one Cache (identical shapes, light and sturdiness - fluidState lives outside it).",
                  "  ModernFix's reduce_blockstate_cache_rebuilds defers initCache, so most added",
                  "  states never pay for their shape work at all.",
                  "That takes the per-state cost from roughly 790 bytes to roughly 176, i.e. ~34 MB",
                  "rather than ~155 MB for the doors. Measured startup across 9 launches was",
                  "86.3 s +/- 2.6 s, so the load-time cost is inside the noise floor.",
                  "Known limitation: these blocks do not schedule fluid ticks on neighbour updates, so",
                  "water does not spread out of them the way it does from a vanilla waterlogged fence.",
                  "They hold their water correctly; they just do not propagate it.")
         .push("extra_waterlogging");
        // Key extraWaterloggingEnabled, read by extraWaterloggingEnabled().
        XWL_ENABLED = b
                .comment("Enable extra waterlogging.")
                .define("extraWaterloggingEnabled", true);
        // The default holds 28 fully qualified class names, nine of them under
        // net.minecraft.world.level.block. Entries are plain strings checked only for type, so a
        // misspelt name passes validation.
        XWL_CLASSES = b
                .comment("Block classes to make waterloggable. A block matches if ANY class in its",
                         "hierarchy is named here, so naming a base class covers every subclass.",
                         "A block that already declares `waterlogged` is skipped, so listing one that",
                         "does (TrapDoorBlock, LadderBlock, SlabBlock, StairBlock, FenceBlock,",
                         "BaseRailBlock, Macaw's Bridge_Support) is harmless but pointless.",
                         "Banners, skulls/heads and end rods are here because they are inanimate, have no",
                         "use behaviour, and were otherwise REFUSED underwater outright.",
                         "Macaw's bridge decks, railings, platforms and metal fences are here because a",
                         "bridge spans water by definition - note the mod's own Bridge_Support already",
                         "ships waterlogged, so this only finishes what the author started.",
                         "Macaw's RoofBlock / RoofTopNew are the expensive entries: ~2,928 blocks x ~36",
                         "states, so they alone roughly DOUBLE this feature's blockstate count (~105,000",
                         "added). They also interact with [light_occlusion], which matches the same two",
                         "classes and force-populates initCache on every matched state at common setup -",
                         "so that pass doubles too, and it is the one place ModernFix's lazy cache",
                         "population is deliberately bypassed. Watch the startup log line",
                         "\"light_occlusion: N blocks / M blockstates\": M should go 105,408 -> 210,816.",
                         "RoofGlass is included as well (78 registrations, FACING x OPEN, cheap). Note it",
                         "carries an OPEN property, so unlike the other entries it does have a click",
                         "behaviour - included on the user's call, since a submerged glass roof is as",
                         "plausible as a solid one. It is NOT in [light_occlusion], deliberately: a glass",
                         "roof must still pass light.",
                         "Still NOT included, one line each if wanted: AwningBlock, gutters.RainGutter,",
                         "gutters.GutterTall - trim rather than enclosing surfaces.",
                         "blockstate cost in the section comment first.")
                .defineList("extraWaterloggingBlockClasses", List.of(
                        "net.minecraft.world.level.block.DoorBlock",
                        "net.minecraft.world.level.block.FenceGateBlock",
                        "net.minecraft.world.level.block.ButtonBlock",
                        "net.minecraft.world.level.block.CarpetBlock",
                        "net.minecraft.world.level.block.LeverBlock",
                        "net.minecraft.world.level.block.BasePressurePlateBlock",
                        "net.minecraft.world.level.block.AbstractBannerBlock",
                        "net.minecraft.world.level.block.AbstractSkullBlock",
                        "net.minecraft.world.level.block.EndRodBlock",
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
                        "net.satisfy.wildernature.block.CompletionistBannerBlock"),
                        o -> o instanceof String);
        b.pop();

        // Runs after the final pop, so the spec is built from the finished path structure; this is
        // the last assignment in the static block.
        SPEC = b.build();
    }

    /**
     * Private and empty: the class is used only through its static members.
     */
    private GenMtFixesConfig() {}

    /**
     * Reads the handle on each call; nothing is cached in this class, so a reloaded file shows up
     * in the next call.
     */
    public static boolean entitySectionEnabled() {
        return ENTITY_SECTION_ENABLED.get();
    }

    /**
     * Reports only the master switch. The other adchimneys getters return their own entries
     * without consulting it, so callers that want the master to govern them must test this first.
     */
    public static boolean adchimneysEnabled() {
        return ADCHIMNEYS_ENABLED.get();
    }

    /** Drain budget converted from milliseconds to nanoseconds. */
    public static long adchimneysDrainBudgetNanos() {
        // Multiplies the millisecond double by 1_000_000.0, and the long cast truncates toward
        // zero. The default 2.0 gives 2_000_000; the bounds 0.1 and 50.0 give 100_000 and
        // 50_000_000; 1.2345678 gives 1_234_567.
        return (long) (ADCHIMNEYS_DRAIN_BUDGET_MS.get() * 1_000_000.0);
    }

    /**
     * Returns 1..512 from a validated file, default 32; it is a count, separate from the time
     * budget.
     */
    public static int adchimneysDrainMaxChunks() {
        return ADCHIMNEYS_DRAIN_MAX_CHUNKS.get();
    }

    /**
     * Returns adchimneys.neighbor_filter.enabled alone, without folding in the master switch.
     */
    public static boolean adchimneysNeighborFilterEnabled() {
        return ADCHIMNEYS_NEIGHBOR_FILTER.get();
    }

    /**
     * Returns adchimneys.debug.logStats, default false.
     */
    public static boolean adchimneysLogStats() {
        return ADCHIMNEYS_LOG_STATS.get();
    }

    /**
     * Returns ticks in 20..12000. It does not look at logStats, so it yields a value even when
     * logging is off.
     */
    public static int adchimneysLogIntervalTicks() {
        return ADCHIMNEYS_LOG_INTERVAL_TICKS.get();
    }

    /**
     * Returns snowrealmagic.enabled.
     */
    public static boolean snowRealMagicEnabled() {
        return SNOWREALMAGIC_ENABLED.get();
    }

    /**
     * Returns thirst.enabled.
     */
    public static boolean thirstEnabled() {
        return THIRST_ENABLED.get();
    }

    /**
     * Returns item_obliterator.enabled.
     */
    public static boolean itemObliteratorEnabled() {
        return ITEM_OBLITERATOR_ENABLED.get();
    }

    /**
     * Returns immersive_weathering.enabled.
     */
    public static boolean immersiveWeatheringEnabled() {
        return IMMERSIVE_WEATHERING_ENABLED.get();
    }

    /**
     * Returns kiwi.enabled.
     */
    public static boolean kiwiEnabled() {
        return KIWI_ENABLED.get();
    }

    /**
     * Returns sophisticated_storage.limitedBarrelDepositFromContainers, independent of the take
     * direction.
     */
    public static boolean limitedBarrelDepositFromContainers() {
        return LIMITED_BARREL_DEPOSIT_FROM_CONTAINERS.get();
    }

    /**
     * Returns sophisticated_storage.limitedBarrelTakeIntoContainers.
     */
    public static boolean limitedBarrelTakeIntoContainers() {
        return LIMITED_BARREL_TAKE_INTO_CONTAINERS.get();
    }

    /**
     * Reads the sophisticated_storage entry, not the similarly named containers entry read by
     * containerQuickMoveIntoCarriedContainers().
     */
    public static boolean storageQuickMoveIntoCarriedContainers() {
        return STORAGE_QUICK_MOVE_INTO_CARRIED_CONTAINERS.get();
    }

    /**
     * Reads containers.quickMoveIntoCarriedContainers.
     */
    public static boolean containerQuickMoveIntoCarriedContainers() {
        return CONTAINER_QUICK_MOVE_INTO_CARRIED_CONTAINERS.get();
    }

    /**
     * Returns immersive_aircraft.cargoToContainers.
     */
    public static boolean aircraftCargoToContainers() {
        return AIRCRAFT_CARGO_TO_CONTAINERS.get();
    }

    /**
     * Returns immersive_aircraft.containersToCargo.
     */
    public static boolean aircraftContainersToCargo() {
        return AIRCRAFT_CONTAINERS_TO_CARGO.get();
    }

    /**
     * Signed pixel offset in -128..256, default 24.
     */
    public static int aircraftEngineGaugeRaise() {
        return AIRCRAFT_ENGINE_GAUGE_RAISE.get();
    }

    /**
     * Signed pixel offset in -512..512, default 0; independent of the raise value.
     */
    public static int aircraftEngineGaugeShift() {
        return AIRCRAFT_ENGINE_GAUGE_SHIFT.get();
    }

    /**
     * Returns alexsmobs.anthillReleaseBackoff.
     */
    public static boolean alexsmobsAnthillBackoffEnabled() {
        return ALEXSMOBS_ANTHILL_BACKOFF.get();
    }

    /**
     * Returns 1..12000 ticks, default 100, whether or not the backoff toggle is on.
     */
    public static int alexsmobsAnthillRetryTicks() {
        return ALEXSMOBS_ANTHILL_RETRY_TICKS.get();
    }

    /**
     * Returns mcreator.entityAnimationGuards.
     */
    public static boolean mcreatorAnimationGuards() {
        return MCREATOR_ANIMATION_GUARDS.get();
    }

    /**
     * Returns arrows.mobArrowBreakage.
     */
    public static boolean mobArrowBreakageEnabled() {
        return ARROWS_BREAK_ENABLED.get();
    }

    /**
     * Returns a probability in [0.0, 1.0], default 0.80.
     */
    public static double mobArrowBreakChance() {
        return ARROWS_BREAK_CHANCE.get();
    }

    /**
     * Returns a probability in [0.0, 1.0], default 0.10, with no dependency on breakChance in this
     * class.
     */
    public static double mobArrowSalvageChance() {
        return ARROWS_SALVAGE_CHANCE.get();
    }

    /**
     * Returns arrows.recoverSurviving.
     */
    public static boolean mobArrowRecoverSurviving() {
        return ARROWS_RECOVER_SURVIVING.get();
    }

    /**
     * Returns a double in [0.0, 16.0], default 1.0.
     */
    public static double playerInaccuracyFloor() {
        return PROJECTILE_INACCURACY_FLOOR.get();
    }

    /**
     * Returns enchantments.stackDamageEnchantments, unrelated to the denial getters below.
     */
    public static boolean stackDamageEnchantmentsEnabled() {
        return ENCH_STACK_DAMAGE.get();
    }

    /**
     * Returns the denial master switch; the list and loot getters below do not consult it.
     */
    public static boolean enchantmentDenialEnabled() {
        return ENCH_DENY_ENABLED.get();
    }

    /**
     * Returns the handle's current list typed as List<? extends String>. The wildcard lets callers
     * read each element as a String but not add String elements through this reference.
     */
    public static List<? extends String> enchantmentDenialIds() {
        return ENCH_DENY_LIST.get();
    }

    /**
     * Returns enchantments.stripBannedLootEntries.
     */
    public static boolean enchantmentDenialStripsLoot() {
        return ENCH_DENY_STRIP_LOOT.get();
    }

    /**
     * Returns enchantments.logEnchantmentDenial, default false.
     */
    public static boolean enchantmentDenialLogs() {
        return ENCH_DENY_LOG.get();
    }

    /**
     * Returns the item_denial master; the five getters after it do not consult it.
     */
    public static boolean itemDenialEnabled() {
        return ITEM_DENIAL_ENABLED.get();
    }

    /**
     * Reads the removeFromCreativeTabs key.
     */
    public static boolean itemDenialHidesFromCreative() {
        return ITEM_DENIAL_CREATIVE.get();
    }

    /**
     * Reads item_denial.stripFromLoot.
     */
    public static boolean itemDenialStripsLoot() {
        return ITEM_DENIAL_LOOT.get();
    }

    /**
     * Reads item_denial.sweepInventories.
     */
    public static boolean itemDenialSweepsInventories() {
        return ITEM_DENIAL_SWEEP.get();
    }

    /**
     * Returns 1..200 ticks, default 20; never 0 from a validated file.
     */
    public static int itemDenialSweepInterval() {
        return ITEM_DENIAL_SWEEP_INTERVAL.get();
    }

    /**
     * Reads item_denial.exemptCreativeMode.
     */
    public static boolean itemDenialExemptCreative() {
        return ITEM_DENIAL_EXEMPT_CREATIVE.get();
    }

    /**
     * Returns map_colours.auditUncolouredBlocks.
     */
    public static boolean mapColourAuditEnabled() {
        return MAP_COLOUR_AUDIT.get();
    }

    /**
     * Returns curios_light.enabled alone.
     */
    public static boolean curiosLightEnabled() {
        return CURIOS_LIGHT_ENABLED.get();
    }

    /**
     * Same wildcard list type as the other list getters; entries are raw 'id=value' strings, with
     * any parsing left to the caller.
     */
    public static List<? extends String> curiosLightItems() {
        return CURIOS_LIGHT_ITEMS.get();
    }

    /**
     * Returns curios_light.useBlockItemLight.
     */
    public static boolean curiosLightFromBlockItems() {
        return CURIOS_LIGHT_BLOCKITEMS.get();
    }

    /**
     * Returns 0..15, default 15.
     */
    public static int curiosLightMax() {
        return CURIOS_LIGHT_MAX.get();
    }

    /**
     * Reads timber_frames.exposeVariants.
     */
    public static boolean timberFrameVariantsEnabled() {
        return TIMBERFRAMES_VARIANTS.get();
    }

    /**
     * Reads timber_frames.linearTagCollection.
     */
    public static boolean timberFramesTagListEnabled() {
        return TIMBERFRAMES_TAG_LIST.get();
    }

    /**
     * Reads timber_frames.fastSquareInRaster.
     */
    public static boolean timberFramesFastSquareEnabled() {
        return TIMBERFRAMES_FAST_SQUARE.get();
    }

    /**
     * Reads every_compat.fillAllCoresWhenGenerating.
     */
    public static boolean everyCompatBatchingEnabled() {
        return EVERYCOMP_BATCHING.get();
    }

    /**
     * Reads domum_ornamentum.giveCreativeStacksMaterials.
     */
    public static boolean domumCreativeMaterialsEnabled() {
        return DOMUM_CREATIVE_MATERIALS.get();
    }

    /**
     * Returns torchmaster.showSpawnVolumeOverlay, which defaults to false.
     */
    public static boolean torchmasterVolumeOverlayEnabled() {
        return TORCHMASTER_VOLUME_OVERLAY.get();
    }

    /**
     * Reads animation_overhaul.noGroundAnimationsWhileRiding.
     */
    public static boolean animationOverhaulRidingFixEnabled() {
        return AO_RIDING_FIX.get();
    }

    /**
     * Reads animation_overhaul.logStuckAnimationClears, default false.
     */
    public static boolean animationOverhaulRidingFixLogs() {
        return AO_RIDING_FIX_LOG.get();
    }

    /**
     * Returns hotbar_refill.enabled.
     */
    public static boolean hotbarRefillEnabled() {
        return HOTBAR_REFILL.get();
    }

    /**
     * Reads hotbar_refill.fromBackpacks without checking the enabled switch.
     */
    public static boolean hotbarRefillFromBackpacks() {
        return HOTBAR_REFILL_BACKPACKS.get();
    }

    /**
     * Reads hotbar_refill.logRefillDecisions, default false.
     */
    public static boolean hotbarRefillLogs() {
        return HOTBAR_REFILL_LOG.get();
    }

    /**
     * Returns map_previews.enabled; the other map getters are independent of it.
     */
    public static boolean mapPreviewCacheEnabled() {
        return MAP_PREVIEW_CACHE.get();
    }

    /**
     * Returns 16..4096, default 128.
     */
    public static int mapPreviewFullResolutionThreshold() {
        return MAP_PREVIEW_FULLRES_THRESHOLD.get();
    }

    /**
     * Returns 16..512, default 128. Nothing here compares it with the threshold getter above.
     */
    public static int mapPreviewSize() {
        return MAP_PREVIEW_SIZE.get();
    }

    /**
     * Reads map_previews.clampZoomToMappedExtent.
     */
    public static boolean mapClampZoomToExtentEnabled() {
        return MAP_CLAMP_ZOOM.get();
    }

    /**
     * Returns 0..64, default 6; 0 is a legal result.
     */
    public static int mapIconMinimumSize() {
        return MAP_ICON_MIN_SIZE.get();
    }

    /**
     * Reads map_previews.parallelLoading.
     */
    public static boolean mapParallelLoadingEnabled() {
        return MAP_PARALLEL_LOADING.get();
    }

    /**
     * Returns 1..8, default 4, regardless of parallelLoading.
     */
    public static int mapLoadingThreads() {
        return MAP_LOADING_THREADS.get();
    }

    /**
     * Reads does_it_tick.chunkActivityCache.
     */
    public static boolean doesItTickCacheEnabled() {
        return DOESITTICK_CACHE_ENABLED.get();
    }

    /**
     * Reads stonezone.framedBlocksFixEnabled.
     */
    public static boolean stonezoneFramedFixEnabled() {
        return SZ_FRAMED_FIX_ENABLED.get();
    }

    /**
     * Reads stonezone.framedBlocksHonourEveryCompatConfig, default false.
     */
    public static boolean stonezoneFramedHonourEveryCompatConfig() {
        return SZ_FRAMED_HONOUR_EC_CONFIG.get();
    }

    /**
     * Reads blueprint.remolderStreamReuse.
     */
    public static boolean blueprintRemolderStreamReuse() {
        return BLUEPRINT_REMOLDER_STREAM_REUSE.get();
    }

    /**
     * Reads golem_building.preventIronGolems.
     */
    public static boolean preventPlayerBuiltIronGolems() {
        return GOLEM_PREVENT_IRON.get();
    }

    /**
     * Reads golem_building.preventSnowGolems.
     */
    public static boolean preventPlayerBuiltSnowGolems() {
        return GOLEM_PREVENT_SNOW.get();
    }

    /**
     * Reads denied_join_monitor.enabled.
     */
    public static boolean deniedJoinMonitorEnabled() {
        return DENIED_JOIN_MONITOR_ENABLED.get();
    }

    /**
     * Returns 100..72000 ticks, default 1200.
     */
    public static int deniedJoinMonitorWindowTicks() {
        return DENIED_JOIN_MONITOR_WINDOW_TICKS.get();
    }

    /**
     * Returns 1..1_000_000, default 200.
     */
    public static int deniedJoinMonitorThreshold() {
        return DENIED_JOIN_MONITOR_THRESHOLD.get();
    }

    /**
     * Returns the model_pinning master; the three getters below do not consult it.
     */
    public static boolean modelPinningEnabled() {
        return MODEL_PINNING_ENABLED.get();
    }

    /**
     * Reads model_pinning.axolotlBuckets.
     */
    public static boolean modelPinningAxolotlBuckets() {
        return MODEL_PINNING_AXOLOTL_BUCKETS.get();
    }

    /**
     * Reads model_pinning.simpleRadio.
     */
    public static boolean modelPinningSimpleRadio() {
        return MODEL_PINNING_SIMPLE_RADIO.get();
    }

    /**
     * Reads model_pinning.logStats, default true.
     */
    public static boolean modelPinningLogStats() {
        return MODEL_PINNING_LOG.get();
    }

    /**
     * Reads shadow_pass.skipText.
     */
    public static boolean shadowPassSkipText() {
        return SHADOW_PASS_SKIP_TEXT.get();
    }

    /**
     * Reads shadow_pass.skipLimitedBarrelItemCounts.
     */
    public static boolean shadowPassSkipBarrelItemCounts() {
        return SHADOW_PASS_SKIP_BARREL_COUNTS.get();
    }

    /**
     * Reads railways.cacheConductorCameraCheck.
     */
    public static boolean conductorCameraCacheEnabled() {
        return RAILWAYS_CONDUCTOR_CAMERA_CACHE.get();
    }

    /**
     * Reads fancymenu.skipPoseTrackingWhenNoScreen.
     */
    public static boolean fancyMenuSkipTrackingWhenNoScreen() {
        return FANCYMENU_IDLE_SKIP.get();
    }

    /**
     * Returns the underwater_placement master; the five getters after it read their own entries
     * unfiltered by it.
     */
    public static boolean underwaterPlacementEnabled() {
        return UWP_ENABLED.get();
    }

    /**
     * Reads underwater_placement.denyWhenPlacerSubmerged.
     */
    public static boolean underwaterPlacementDenyWhenSubmerged() {
        return UWP_DENY_WHEN_SUBMERGED.get();
    }

    /**
     * Reads underwater_placement.exemptCreative.
     */
    public static boolean underwaterPlacementExemptCreative() {
        return UWP_EXEMPT_CREATIVE.get();
    }

    /**
     * Reads underwater_placement.exemptFullCubes.
     */
    public static boolean underwaterPlacementExemptFullCubes() {
        return UWP_EXEMPT_FULL_CUBES.get();
    }

    /**
     * Reads underwater_placement.denyWhenWaterAdjacent.
     */
    public static boolean underwaterPlacementDenyWhenWaterAdjacent() {
        return UWP_DENY_WHEN_WATER_ADJACENT.get();
    }

    /**
     * Reads underwater_placement.notifyPlayer.
     */
    public static boolean underwaterPlacementNotify() {
        return UWP_NOTIFY.get();
    }

    /**
     * Reads extra_waterlogging.extraWaterloggingEnabled.
     */
    public static boolean extraWaterloggingEnabled() {
        return XWL_ENABLED.get();
    }

    /**
     * Returns the class-name strings as stored; matching them against real classes is left to the
     * caller.
     */
    public static List<? extends String> extraWaterloggingClasses() {
        return XWL_CLASSES.get();
    }

    /**
     * Returns the latitude_weather master; the five value getters below do not consult it.
     */
    public static boolean latitudeWeatherEnabled() {
        return LATWEATHER_ENABLED.get();
    }

    /**
     * Signed block Z in -30_000_000..30_000_000, default 0.
     */
    public static int latitudeWeatherEquatorZ() {
        return LATWEATHER_EQUATOR_Z.get();
    }

    /**
     * Half-width in 0..30_000_000, default 4500.
     */
    public static int latitudeWeatherTropicalLatitude() {
        return LATWEATHER_TROPICAL_LATITUDE.get();
    }

    /**
     * Block Y in -64..2032, default 160.
     */
    public static int latitudeWeatherSnowLineY() {
        return LATWEATHER_SNOW_LINE_Y.get();
    }

    /**
     * Double in -0.5..2.0, default 0.15.
     */
    public static double latitudeWeatherTropicalFloor() {
        return LATWEATHER_TROPICAL_FLOOR.get();
    }

    /**
     * Double in -0.5..2.0, default 0.0, with no ordering against the floor enforced here.
     */
    public static double latitudeWeatherPeakTemperature() {
        return LATWEATHER_PEAK_TEMPERATURE.get();
    }

    /**
     * Returns the light_occlusion master.
     */
    public static boolean lightOcclusionEnabled() {
        return LIGHT_OCCLUSION_ENABLED.get();
    }

    /**
     * Class-name strings as stored, default two entries.
     */
    public static List<? extends String> lightOcclusionClasses() {
        return LIGHT_OCCLUSION_CLASSES.get();
    }

    /**
     * Id strings as stored, empty by default.
     */
    public static List<? extends String> lightOcclusionIds() {
        return LIGHT_OCCLUSION_IDS.get();
    }

    /**
     * Reads light_occlusion.logMatchedBlocks, default false.
     */
    public static boolean lightOcclusionLogMatches() {
        return LIGHT_OCCLUSION_LOG.get();
    }

    /**
     * Reads dsurround.skipUnusedUnscanBlockState.
     */
    public static boolean dsurroundSkipUnscanBlockState() {
        return DSURROUND_SKIP_UNSCAN_STATE.get();
    }
}
