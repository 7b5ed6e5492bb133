package com.beldelia.genmtfixes.fancymenu;

import com.beldelia.genmtfixes.client.ClientTickState;

import net.minecraft.client.Minecraft;

/**
 * Decides, for this frame, whether FancyMenu's per-frame tracking can be
 * skipped.
 */
public final class FancyMenuTracking {

    private FancyMenuTracking() {}

    /** No screen and no overlay open: FancyMenu work can be skipped. */
    public static boolean idle() {
        if (!ClientTickState.fancyMenuIdleSkipEnabled()) return false;
        Minecraft mc = Minecraft.m_91087_();
        // Skips only when the flag is on, the client instance exists and both checked fields are
        // null. Anything else keeps FancyMenu tracking running.
        return mc != null && mc.f_91080_ == null && mc.m_91265_() == null;
    }
}
