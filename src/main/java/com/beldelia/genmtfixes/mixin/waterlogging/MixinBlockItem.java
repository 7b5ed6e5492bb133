package com.beldelia.genmtfixes.mixin.waterlogging;

import com.beldelia.genmtfixes.waterlogging.ExtraWaterlogging;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets blocks placed through a plain block item (doors, fence gates, buttons, carpets, roofs, bridges)
 * place waterlogged via ExtraWaterlogging.
 */
@Mixin(BlockItem.class)
public abstract class MixinBlockItem {

    @Inject(
            method = "getPlacementState",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void genmtfixes$waterlogPlacedBlock(BlockPlaceContext context, CallbackInfoReturnable<BlockState> cir) {
        BlockState original = cir.getReturnValue();
        BlockState adjusted = ExtraWaterlogging.applyPlacementFluid(context, original);
        // Replaced only when applyPlacementFluid hands back a different instance.
        if (adjusted != original) {
            cir.setReturnValue(adjusted);
        }
    }
}
