package com.beldelia.genmtfixes.mixin.dispenser;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the fire block's per-block flammability maps safe for concurrent access by wrapping them in synchronized maps.
 *
 * <p>Targeted at the instance maps, replaced once construction has finished.
 */
@Mixin(FireBlock.class)
public abstract class MixinFireBlock {


    @Shadow @Final @Mutable private Object2IntMap<Block> f_221147_;
    @Shadow @Final @Mutable private Object2IntMap<Block> f_53422_;

    /**
     * No descriptor is given, so every FireBlock constructor is targeted. Each instance replaces
     * both maps once, after they are built.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void genmtfixes$synchroniseFlammability(CallbackInfo ci) {
        this.f_221147_ = Object2IntMaps.synchronize(this.f_221147_);
        this.f_53422_ = Object2IntMaps.synchronize(this.f_53422_);
    }
}
