package com.beldelia.genmtfixes.mixin.lighting;

import com.beldelia.genmtfixes.lighting.LightOcclusion;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@code useShapeForLightOcclusion()} return {@code true} for every
 * block that {@link LightOcclusion#blocksAllLight} marks as blocking all
 * light, so its light occlusion comes from its shape.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class MixinBlockStateBase {

    @Inject(method = "useShapeForLightOcclusion", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$useShapeForRoofLight(CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the compiler sees the mixin type. At runtime, this
        // is the target instance.
        BlockState state = (BlockState) (Object) this;
        // Other blocks keep the original answer.
        if (LightOcclusion.blocksAllLight(state.m_60734_())) {
            cir.setReturnValue(Boolean.TRUE);
        }
    }
}
