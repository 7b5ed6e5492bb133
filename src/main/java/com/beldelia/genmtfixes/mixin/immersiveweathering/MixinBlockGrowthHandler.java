package com.beldelia.genmtfixes.mixin.immersiveweathering;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.ordana.immersive_weathering.data.block_growths.BlockGrowthHandler;
import com.ordana.immersive_weathering.data.block_growths.TickSource;
import com.ordana.immersive_weathering.data.block_growths.growths.IBlockGrowth;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the per-block growth work entirely when nothing is registered for it.
 *
 * <p>The tick is cancelled when the tick source has no universal growths and
 * {@link BlockGrowthHandler#getBlockGrowths} yields no growths for the block.
 */
@Mixin(value = BlockGrowthHandler.class, remap = false)
public abstract class MixinBlockGrowthHandler {

    /**
     * Read before the per-block lookup. A source with no entry here gives null and is treated like
     * an empty set.
     */
    @Shadow @Final private static Map<TickSource, Set<IBlockGrowth>> UNIVERSAL_GROWTHS;

    /**
     * HEAD injection, so cancelling skips the whole original tickBlock body.
     */
    @Inject(method = "tickBlock", at = @At("HEAD"), cancellable = true,
            remap = false, require = 1)
    private static void genmtfixes$skipBlocksWithNoGrowths(TickSource source,
                                                           BlockState state,
                                                           ServerLevel level,
                                                           BlockPos pos,
                                                           CallbackInfo ci) {
        // With the option off, this never cancels and the original behaviour stays.
        if (!GenMtFixesConfig.immersiveWeatheringEnabled()) return;
        Set<IBlockGrowth> universal = UNIVERSAL_GROWTHS.get(source);
        if (universal != null && !universal.isEmpty()) {
            // Universal growths apply to every block - fall through to the original body.
            return;
        }
        // An empty Optional and an empty set both mean there is nothing to run.
        Optional<Set<IBlockGrowth>> specific = BlockGrowthHandler.getBlockGrowths(source, state.m_60734_());
        if (specific.isPresent() && !specific.get().isEmpty()) return;
        // Reached only when this source has neither universal nor block-specific growths.
        ci.cancel();
    }
}
