package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.maploading.StripedMapExecutor;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;

import java.util.concurrent.ExecutorService;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces FTB Chunks' single-threaded {@code MAP_EXECUTOR} with a {@link StripedMapExecutor}.
 *
 * <p>Installed unconditionally: the executor reads {@code parallelLoading} and
 * {@code loadingThreads} itself on first use, and runs everything on one stripe when the
 * switch is off, so the config need not be loaded when this class initialises.</p>
 */
@Mixin(value = FTBChunksClient.class, remap = false)
public abstract class MixinFTBChunksClient {

    @Shadow @Mutable @Final public static ExecutorService MAP_EXECUTOR;

    /**
     * TAIL of the static initialiser, so the stock executor exists and has been given no task
     * yet; it is shut down as it is replaced.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), require = 1)
    private static void genmtfixes$installStripedExecutor(CallbackInfo ci) {
        ExecutorService stock = MAP_EXECUTOR;
        MAP_EXECUTOR = new StripedMapExecutor();
        stock.shutdown();
    }
}
