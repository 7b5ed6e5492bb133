/*
 * When LightOcclusion.blocksAllLight accepts the state's m_60734_ result, propagatesSkylightDown
 * answers false before its original body runs; for every other block the vanilla check runs
 * unchanged.
 */
package com.beldelia.genmtfixes.mixin.lighting;

import com.beldelia.genmtfixes.lighting.LightOcclusion;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stops skylight from propagating down through blocks that
 * {@link LightOcclusion#blocksAllLight} marks as blocking all light.
 *
 * <p>Targets {@code propagatesSkylightDown}.
 */
@Mixin(Block.class)
public abstract class MixinBlock {

    /**
     * The injection cancels only on a match, so unlisted blocks keep vanilla behaviour.
     */
    @Inject(method = "propagatesSkylightDown", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$stopSkylight(BlockState state, BlockGetter level, BlockPos pos,
                                          CallbackInfoReturnable<Boolean> cir) {
        if (LightOcclusion.blocksAllLight(state.m_60734_())) {
            // With a cancellable callback, setting the return value also cancels the call, so
            // vanilla's own answer is never computed here.
            cir.setReturnValue(Boolean.FALSE);
        }
    }
}
