package com.beldelia.genmtfixes.mixin.dispenser;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMaps;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the vanilla composter's compostables map safe for concurrent access by wrapping it in a synchronized map.
 */
@Mixin(ComposterBlock.class)
public abstract class MixinComposterBlock {

    @Shadow @Final @Mutable public static Object2FloatMap<ItemLike> f_51914_;

    /** Synchronize the static {@link #f_51914_} map on completion of class initialization. */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void genmtfixes$synchroniseCompostables(CallbackInfo ci) {
        // Runs at the end of static initialization, after the map is created, so all later reads
        // and writes go through the wrapper.
        f_51914_ = Object2FloatMaps.synchronize(f_51914_);
    }
}
