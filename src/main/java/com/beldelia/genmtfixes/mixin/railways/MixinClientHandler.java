/*
 * Replaces the Railways client handler's camera-mount check, so every caller of
 * isPlayerMountedOnCamera gets ConductorCamera's answer.
 */
package com.beldelia.genmtfixes.mixin.railways;

import com.beldelia.genmtfixes.railways.ConductorCamera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/** Redirects {@code ClientHandler.isPlayerMountedOnCamera} to our own camera-mount predicate. */
@Mixin(targets = "com.railwayteam.railways.content.conductor.ClientHandler", remap = false)
public abstract class MixinClientHandler {

    /**
     * Overwrite swaps the whole body, so none of the replaced method's logic runs.
     */
    @Overwrite
    public static boolean isPlayerMountedOnCamera() {
        return ConductorCamera.isPlayerMountedOnCamera();
    }
}
