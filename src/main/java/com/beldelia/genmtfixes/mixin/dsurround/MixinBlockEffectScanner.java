package com.beldelia.genmtfixes.mixin.dsurround;

import com.beldelia.genmtfixes.client.ClientTickState;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Passes air to {@code blockUnscan} in Dynamic Surroundings' out-of-range loop instead of fetching the
 * block state of each position leaving the scan cube. {@code AbstractEffectSystem.blockUnscan} only
 * uses the position, so the effect map loses the same entries either way.
 */
@Mixin(targets = "org.orecruncher.dsurround.effects.BlockEffectScanner", remap = false)
public abstract class MixinBlockEffectScanner {

    /**
     * The slice ends at the first blockUnscan call, so only the getBlockState of the out-of-range loop
     * is redirected; the in-range loop, which scans the states it fetches, keeps the real lookup. With
     * require = 1 and allow = 1, application fails unless exactly that one call is found.
     */
    @Redirect(
            method = "update",
            slice = @Slice(to = @At(
                    value = "INVOKE",
                    target = "Lorg/orecruncher/dsurround/effects/AbstractEffectSystem;blockUnscan(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)V"
            )),
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;m_8055_(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/BlockState;"
            ),
            require = 1,
            allow = 1
    )
    private BlockState genmtfixes$skipUnscanBlockState(Level level, BlockPos pos) {
        // Config off: the original lookup, unchanged.
        if (!ClientTickState.dsurroundSkipUnscanStateEnabled()) {
            return level.m_8055_(pos);
        }
        return Blocks.f_50016_.m_49966_();
    }
}
