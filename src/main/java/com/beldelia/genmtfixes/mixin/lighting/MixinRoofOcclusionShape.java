/*
 * For RoofBlock, a head injection on m_7952_ cancels the original method and returns the
 * VoxelShape from m_5940_ instead. That shape is taken from the state's m_60734_ result, called
 * with the same state, level and pos and the context from CollisionContext.m_82749_.
 */
package com.beldelia.genmtfixes.mixin.lighting;

import com.mcwroofs.kikoz.objects.roofs.RoofBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces {@link RoofBlock}'s occlusion shape with the block's own shape
 * for an empty collision context.
 */
@Mixin(RoofBlock.class)
public abstract class MixinRoofOcclusionShape {

    /**
     * remap is false, so the method name m_7952_ is used exactly as written.
     */
    @Inject(method = "m_7952_", at = @At("HEAD"),
            cancellable = true, require = 1, remap = false)
    private void genmtfixes$occludeWithRealShape(BlockState state, BlockGetter level, BlockPos pos,
                                                 CallbackInfoReturnable<VoxelShape> cir) {
        // No condition guards this, so RoofBlock's own body of m_7952_ never runs.
        cir.setReturnValue(state.m_60734_().m_5940_(state, level, pos, CollisionContext.m_82749_()));
    }
}
