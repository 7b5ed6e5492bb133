package com.beldelia.genmtfixes.mixin.dispenser;

import java.util.Collections;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerPotBlock;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the flower pot's content-to-potted-block map safe for concurrent access by wrapping it in a synchronized map.
 *
 */
@Mixin(FlowerPotBlock.class)
public abstract class MixinFlowerPotBlock {


    @Shadow @Final @Mutable private static Map<Block, Block> f_53524_;

    /** Synchronize the static {@link #f_53524_} pottedByContent map on completion of class initialization. */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void genmtfixes$synchronisePottedByContent(CallbackInfo ci) {
        // At the tail of static initialization, so the wrapper is installed once.
        // Collections.synchronizedMap locks each call on the returned wrapper.
        f_53524_ = Collections.synchronizedMap(f_53524_);
    }
}
