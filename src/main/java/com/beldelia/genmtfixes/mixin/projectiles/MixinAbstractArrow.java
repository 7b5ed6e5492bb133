package com.beldelia.genmtfixes.mixin.projectiles;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Arrows that strike terrain have a chance of breaking apart on impact instead of embedding.
 *
 * <p>Broken arrows may drop one of three salvage items at random. The feature, the break chance
 * and the salvage chance are configurable.
 *
 * <p>Player-fired arrows are excluded from breakage — only arrows without a player owner are
 * affected.
 */
@Mixin(AbstractArrow.class)
public abstract class MixinAbstractArrow {

    /**
     * Runs after an arrow hits a block. Only plain and spectral arrows are considered; other
     * {@link AbstractArrow} subclasses are left alone.
     */
    @Inject(method = "onHitBlock", at = @At("TAIL"), require = 1)
    private void genmtfixes$shatterMobArrow(BlockHitResult hit, CallbackInfo ci) {
        if (!GenMtFixesConfig.mobArrowBreakageEnabled()) return;
        AbstractArrow self = (AbstractArrow)(Object)this;
        // Other AbstractArrow subclasses return before any random draw, so they never break or
        // drop salvage.
        if (!(self instanceof Arrow) && !(self instanceof SpectralArrow)) return;

        Level level = self.m_9236_();
        if (level.f_46443_) return;

        // Player-fired arrows survive — only non-player ones are eligible.
        Entity owner = self.m_19749_();
        // An arrow with no owner is not a Player, so it stays eligible to break.
        if (owner instanceof Player) return;

        // The arrow breaks only when the draw is below the configured chance. With a chance of
        // 0.25, a draw of 0.30 survives and 0.10 breaks.
        if (level.m_213780_().m_188500_() >= GenMtFixesConfig.mobArrowBreakChance()) {
            // Surviving arrow — let it stick around so the player can retrieve it.
            if (GenMtFixesConfig.mobArrowRecoverSurviving()) {
                // This is reached only on the surviving path. With the setting off, the arrow's
                // existing pickup state is kept.
                self.f_36705_ = AbstractArrow.Pickup.ALLOWED;
            }
            return;
        }

        Vec3 pos = self.m_20182_();
        // Pitch is 1.4 plus 0.4 times a random float, so a draw of 0.5 gives 1.6.
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
            SoundEvents.f_12018_, SoundSource.NEUTRAL, 0.6F, 1.4F + (level.m_213780_().m_188501_() * 0.4F));

        // The pattern both checks and casts. Any other Level type plays the sound but shows no
        // particles.
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 6, 0.1, 0.1, 0.1, 0.02);
        }

        // Maybe drop a salvage item. Probability of *any* salvage is configurable too.
        genmtfixes$maybeDropSalvage(self, level, pos);
        self.m_146870_();
    }

    /**
     * Two independent draws: the first decides whether anything drops, the second picks the item.
     * With a salvage chance of 0.5, the first item drops for about 0.5 × 0.4 = 20% of broken
     * arrows.
     */
    private static void genmtfixes$maybeDropSalvage(AbstractArrow arrow, Level level, Vec3 pos) {
        if (level.m_213780_().m_188500_() >= GenMtFixesConfig.mobArrowSalvageChance()) return;
        // Weight: 40% / 30% / 30% across the three salvage items.
        double roll = level.m_213780_().m_188500_();
        ItemStack drop;
        // The bands are cumulative, so a roll of 0.55 falls in the second band.
        if (roll < 0.40) {
            drop = new ItemStack(Items.f_42484_);
        } else if (roll < 0.70) {
            drop = new ItemStack(Items.f_42398_);
        } else {
            drop = new ItemStack(Items.f_42402_);
        }
        ItemEntity item =
            new ItemEntity(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, drop);
        item.m_32060_();
        level.m_7967_(item);
    }
}
