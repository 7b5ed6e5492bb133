package com.beldelia.genmtfixes.mixin.projectiles;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Enforce a minimum inaccuracy for any projectile owned by a {@link Player}, regardless
 * of what the caller passed to {@link Projectile#shoot(double, double, double, float, float)}.
 *
 * <p>Inaccuracy below the configured {@code playerInaccuracyFloor} is raised to the floor.
 * A floor of {@code 0} or less disables this.
 */
@Mixin(Projectile.class)
public abstract class MixinProjectile {

    /**
     * Index 8 counts the local slots of instance method shoot: this is 0 and each double takes
     * two, so velocity is 7 and inaccuracy is 8.
     */
    @ModifyVariable(method = "shoot", at = @At("HEAD"), argsOnly = true, index = 8, require = 1)
    private float genmtfixes$playerInaccuracyFloor(float inaccuracy) {
        float floor = (float) GenMtFixesConfig.playerInaccuracyFloor();
        if (floor <= 0F) return inaccuracy;
        if (inaccuracy >= floor) return inaccuracy;
        Entity owner = ((Projectile)(Object)this).m_19749_();
        // Non-player owners, including a null owner, keep the caller's value.
        if (!(owner instanceof Player)) return inaccuracy;
        return floor;
    }
}
