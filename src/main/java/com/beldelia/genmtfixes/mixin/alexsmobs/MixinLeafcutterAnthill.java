/*
 * Adds a per-anthill backoff to addAntToWorld. A HEAD hook refuses non-emergency releases while
 * the game time is before a stored tick, and a RETURN hook moves that tick forward after a failed
 * non-emergency release. The two hooks share only that unique field on the block entity. It starts
 * at zero, so no release is skipped until a failure arms it.
 */
package com.beldelia.genmtfixes.mixin.alexsmobs;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityLeafcutterAnthill;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Leafcutter anthill release backoff.
 *
 * <p>When a non-EMERGENCY {@code addAntToWorld} call fails, further
 * non-EMERGENCY release attempts on this anthill are skipped (returning
 * {@code false}) for {@link GenMtFixesConfig#alexsmobsAnthillRetryTicks()}
 * ticks. The backoff state lives on the block entity itself.
 */
@SuppressWarnings("unused")
@Mixin(value = TileEntityLeafcutterAnthill.class, remap = false)
public abstract class MixinLeafcutterAnthill extends BlockEntity {

    // Game time before which non-emergency releases are skipped.
    @Unique
    private long genmtfixes$nextReleaseAttempt;

    /**
     * Only satisfies the BlockEntity superclass constructor so this class compiles; extending
     * BlockEntity is what lets the hooks below call the level getter.
     */
    @SuppressWarnings("ConstantConditions")
    private MixinLeafcutterAnthill(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Inject(
            method = "addAntToWorld",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void genmtfixes$skipWhileBackedOff(BlockState state, @Coerce Object ant,
                                                List<Entity> released,
                                                BeehiveBlockEntity.BeeReleaseStatus status,
                                                CallbackInfoReturnable<Boolean> cir) {
        if (!GenMtFixesConfig.alexsmobsAnthillBackoffEnabled()) return;
        // Emergency releases bypass the backoff here and also never arm it in the RETURN hook.
        if (status == BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY) return;
        Level level = this.m_58904_();
        // With no level there is no game time to compare, so the release goes ahead unchecked.
        if (level == null) return;
        if (level.m_46467_() < genmtfixes$nextReleaseAttempt) {
            // Cancels the original body and reports that no ant was released.
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "addAntToWorld",
            at = @At("RETURN"),
            require = 1
    )
    private void genmtfixes$armBackoffOnFailure(BlockState state, @Coerce Object ant,
                                                List<Entity> released,
                                                BeehiveBlockEntity.BeeReleaseStatus status,
                                                CallbackInfoReturnable<Boolean> cir) {
        if (!GenMtFixesConfig.alexsmobsAnthillBackoffEnabled()) return;
        if (status == BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY) return;
        // Only a non-true result arms the backoff, and a null return value counts as a failure.
        if (Boolean.TRUE.equals(cir.getReturnValue())) return;
        Level level = this.m_58904_();
        if (level == null) return;
        long now = level.m_46467_();
        // Don't extend a backoff that is still running.
        if (now < genmtfixes$nextReleaseAttempt) return;
        // Example: a failure at game time 1000 with a retry setting of 200 skips non-emergency
        // releases until time 1200, and the next failure at or after 1200 re-arms it.
        genmtfixes$nextReleaseAttempt = now + GenMtFixesConfig.alexsmobsAnthillRetryTicks();
    }
}
