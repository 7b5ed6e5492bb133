/*
 * For every block state, checks ExtraWaterlogging first; when it reports the state as waterlogged,
 * water is returned and the original getFluidState body never runs.
 */
package com.beldelia.genmtfixes.mixin.waterlogging;

import com.beldelia.genmtfixes.waterlogging.ExtraWaterlogging;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives states that {@link ExtraWaterlogging} reports as waterlogged a water fluid state.
 */
@Mixin(BlockBehaviour.class)
public abstract class MixinBlockBehaviour {

    @Inject(
            method = "getFluidState",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void genmtfixes$waterloggedFluid(BlockState state, CallbackInfoReturnable<FluidState> cir) {
        // When the state is not reported as waterlogged, cir is left untouched, so the original
        // method computes the fluid state as before.
        if (ExtraWaterlogging.isWaterlogged(state)) {
            //still water source, as for vanilla waterlogged blocks
            cir.setReturnValue(Fluids.f_76193_.m_76068_(false));
        }
    }
}
