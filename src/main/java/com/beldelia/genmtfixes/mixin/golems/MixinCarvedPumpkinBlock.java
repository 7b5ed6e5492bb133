package com.beldelia.genmtfixes.mixin.golems;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.pattern.BlockPattern;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Stops players building golems from a carved pumpkin by refusing the pattern match in
 * {@code trySpawnGolem}, the player-build path. A refused match builds nothing, so the blocks stay
 * where the player put them.
 */
@Mixin(CarvedPumpkinBlock.class)
public abstract class MixinCarvedPumpkinBlock {

    /**
     * The first pattern looked up is the snow golem's.
     */
    @Redirect(
            method = "trySpawnGolem",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/pattern/BlockPattern;find(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/pattern/BlockPattern$BlockPatternMatch;",
                    ordinal = 0
            ),
            require = 1
    )
    private BlockPattern.BlockPatternMatch genmtfixes$refuseSnowGolem(BlockPattern pattern, LevelReader level, BlockPos pos) {
        return GenMtFixesConfig.preventPlayerBuiltSnowGolems() ? null : pattern.find(level, pos);
    }

    /**
     * The second pattern looked up is the iron golem's.
     */
    @Redirect(
            method = "trySpawnGolem",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/pattern/BlockPattern;find(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/pattern/BlockPattern$BlockPatternMatch;",
                    ordinal = 1
            ),
            require = 1
    )
    private BlockPattern.BlockPatternMatch genmtfixes$refuseIronGolem(BlockPattern pattern, LevelReader level, BlockPos pos) {
        return GenMtFixesConfig.preventPlayerBuiltIronGolems() ? null : pattern.find(level, pos);
    }
}
