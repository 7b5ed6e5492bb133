/*
 * At the end of each client tick, once the spec is loaded, onClientTick copies five toggles from
 * GenMtFixesConfig into the static fields, and the getters return the last copied value. Until
 * that first refresh every getter returns false, and a config change reaches readers only after
 * the next tick ends.
 */
package com.beldelia.genmtfixes.client;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Publishes the client-scoped configuration toggles into cheap volatile
 * fields, refreshed once per client tick, so that render-path code can read
 * them without going through the config spec.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientTickState {

    /**
     * Each field starts false and is written only by onClientTick; volatile lets other threads see
     * the latest value without locking.
     */
    private static volatile boolean conductorCameraCache;
    private static volatile boolean fancyMenuIdleSkip;
    private static volatile boolean shadowPassSkipText;
    private static volatile boolean shadowPassSkipBarrelCounts;
    private static volatile boolean dsurroundSkipUnscanState;

    private ClientTickState() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires for both phases, so this keeps it to one refresh per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Skipping here leaves the previous values in place, which are false at startup.
        if (!GenMtFixesConfig.SPEC.isLoaded()) return;
        conductorCameraCache = GenMtFixesConfig.conductorCameraCacheEnabled();
        fancyMenuIdleSkip = GenMtFixesConfig.fancyMenuSkipTrackingWhenNoScreen();
        shadowPassSkipText = GenMtFixesConfig.shadowPassSkipText();
        shadowPassSkipBarrelCounts = GenMtFixesConfig.shadowPassSkipBarrelItemCounts();
        dsurroundSkipUnscanState = GenMtFixesConfig.dsurroundSkipUnscanBlockState();
    }

    public static boolean conductorCameraCacheEnabled() { return conductorCameraCache; }
    public static boolean fancyMenuIdleSkipEnabled() { return fancyMenuIdleSkip; }
    public static boolean shadowPassSkipTextEnabled() { return shadowPassSkipText; }
    public static boolean shadowPassSkipBarrelCountsEnabled() { return shadowPassSkipBarrelCounts; }
    public static boolean dsurroundSkipUnscanStateEnabled() { return dsurroundSkipUnscanState; }
}
