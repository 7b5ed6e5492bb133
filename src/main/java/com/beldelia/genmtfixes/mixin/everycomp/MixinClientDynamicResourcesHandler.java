package com.beldelia.genmtfixes.mixin.everycomp;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.mehvahdjukaar.every_compat.dynamicpack.ClientDynamicResourcesHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Changes Every Compat's batch sizing in {@code regenerateDynamicAssets} when
 * {@link GenMtFixesConfig#everyCompatBatchingEnabled()} is on: the {@code Math.max(...)} call there
 * yields half of the second argument (at least 1) instead.
 *
 * Targets the exact {@code Math.max(...)} call-site, so none of the rest of the method is rewritten.
 */
@Mixin(value = ClientDynamicResourcesHandler.class, remap = false)
public abstract class MixinClientDynamicResourcesHandler {

    @Redirect(
        method = "regenerateDynamicAssets",
        at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(II)I"),
        require = 1
    )
    private int genmtfixes$fillEveryCore(int coreCount, int tasksPerCore) {
        // With the option off, the call behaves exactly like the original Math.max.
        if (!GenMtFixesConfig.everyCompatBatchingEnabled()) {
            return Math.max(coreCount, tasksPerCore);
        }
        // The first argument is ignored here. Example: (8, 6) gives 3 instead of 8, and (8, 1)
        // gives 1 rather than 0.
        return Math.max(1, tasksPerCore / 2);
    }
}
