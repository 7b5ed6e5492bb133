package com.beldelia.genmtfixes.mcreator;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Per-mod checks used by the animation hooks of five MCreator mods to decide whether
 * an entity's animation work should be skipped.
 */
public final class McreatorTickGuard {

    /**
     * The trailing dot keeps a prefix from matching a longer package name: "net.mcreator.sharks."
     * does not match "net.mcreator.sharksplus.".
     */
    private static final ClassValue<Boolean> WIZARD_ANIMALS = prefix("net.mcreator.wizardanimalsplus.");
    private static final ClassValue<Boolean> BORN_IN_CHAOS = prefix("net.mcreator.borninchaosv.");
    private static final ClassValue<Boolean> SHARKS = prefix("net.mcreator.sharks.");
    private static final ClassValue<Boolean> ENEMY_EXPANSION = prefix("net.mcreator.enemyexpansion.");
    private static final ClassValue<Boolean> OCEANS = prefix("net.mcreator.oceansenhancements.");

    private McreatorTickGuard() {
    }

    // Caches, per class, whether it lives under the given package.
    private static ClassValue<Boolean> prefix(final String packagePrefix) {
        return new ClassValue<Boolean>() {
            @Override
            protected Boolean computeValue(final Class<?> type) {
                // Computed once per class and then reused, so the string check does not run on
                // every call.
                return type.getName().startsWith(packagePrefix);
            }
        };
    }

    /**
     * Cached from the config by {@link ConfigSync} so the hooks need not read the
     * config on every call.
     */
    private static volatile boolean enabled = true;

    @Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ConfigSync {
        @SubscribeEvent
        public static void onLoad(final ModConfigEvent.Loading event) {
            refresh();
        }

        @SubscribeEvent
        public static void onReload(final ModConfigEvent.Reloading event) {
            refresh();
        }

        private static void refresh() {
            try {
                enabled = GenMtFixesConfig.mcreatorAnimationGuards();
            } catch (final Throwable ignored) {
                // leave the cached value alone rather than crash config sync
            }
        }
    }

    private static boolean skip(final Entity entity, final ClassValue<Boolean> owner) {
        // With the guards turned off nothing is ever skipped, not even a null entity.
        if (!enabled) {
            return false;
        }
        // Skip when the entity is missing or its class is not from the given mod's package.
        return entity == null
                || !owner.get(entity.getClass());
    }

    @SuppressWarnings("unused")
    public static boolean skipWizardAnimals(final Entity e) {
        // true means the hook should skip this entity's animation work.
        return skip(e, WIZARD_ANIMALS);
    }

    @SuppressWarnings("unused")
    public static boolean skipBornInChaos(final Entity e) {
        return skip(e, BORN_IN_CHAOS);
    }

    @SuppressWarnings("unused")
    public static boolean skipSharks(final Entity e) {
        return skip(e, SHARKS);
    }

    @SuppressWarnings("unused")
    public static boolean skipEnemyExpansion(final Entity e) {
        return skip(e, ENEMY_EXPANSION);
    }

    @SuppressWarnings("unused")
    public static boolean skipOceans(final Entity e) {
        return skip(e, OCEANS);
    }
}
