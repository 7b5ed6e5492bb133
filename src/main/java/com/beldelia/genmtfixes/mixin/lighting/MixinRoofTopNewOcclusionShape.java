/*
 * Applies the same head injection to RoofTopNew: m_7952_ is cancelled and returns the shape from
 * m_5940_. That shape comes from the state's m_60734_ result, queried with the same state, level
 * and pos and the context from CollisionContext.m_82749_.
 */
package com.beldelia.genmtfixes.mixin.lighting;

import com.mcwroofs.kikoz.objects.roofs.RoofTopNew;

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
 * Same fix as {@link MixinRoofOcclusionShape} but for the
 * {@code RoofTopNew} block.
 */
@Mixin(RoofTopNew.class)
public abstract class MixinRoofTopNewOcclusionShape {

    /**
     * remap is false, so the name m_7952_ is matched as written.
     */
    @Inject(method = "m_7952_", at = @At("HEAD"),
            cancellable = true, require = 1, remap = false)
    private void genmtfixes$occludeWithRealShape(BlockState state, BlockGetter level, BlockPos pos,
                                                 CallbackInfoReturnable<VoxelShape> cir) {
        // This runs unconditionally, so RoofTopNew's own m_7952_ body is always skipped.
        cir.setReturnValue(state.m_60734_().m_5940_(state, level, pos, CollisionContext.m_82749_()));
    }
}
