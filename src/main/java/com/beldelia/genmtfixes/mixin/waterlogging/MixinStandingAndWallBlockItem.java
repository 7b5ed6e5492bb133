/*
 * After getPlacementState has picked a standing or wall state, the placement context and that
 * state go to ExtraWaterlogging.applyPlacementFluid, and its result is substituted whenever it
 * differs.
 */
package com.beldelia.genmtfixes.mixin.waterlogging;

import com.beldelia.genmtfixes.waterlogging.ExtraWaterlogging;

import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StandingAndWallBlockItem.class)
public abstract class MixinStandingAndWallBlockItem {

    @Inject(
            method = "getPlacementState",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void genmtfixes$waterlogStandingOrWall(BlockPlaceContext context, CallbackInfoReturnable<BlockState> cir) {
        BlockState original = cir.getReturnValue();
        BlockState adjusted = ExtraWaterlogging.applyPlacementFluid(context, original);
        // The comparison is by identity, so the return value is replaced only when a different
        // state object comes back; an unchanged state keeps the original result.
        if (adjusted != original) {
            cir.setReturnValue(adjusted);
        }
    }
}
