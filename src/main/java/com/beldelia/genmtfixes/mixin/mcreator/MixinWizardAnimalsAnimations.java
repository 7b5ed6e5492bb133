/*
 * Cancels the static onEntityTick handler of the target class at its head for any entity that
 * McreatorTickGuard.skipWizardAnimals flags, so the handler's body never runs for that entity.
 * @Pseudo lets the target class be absent.
 */
package com.beldelia.genmtfixes.mixin.mcreator;

import com.beldelia.genmtfixes.mcreator.McreatorTickGuard;

import net.minecraftforge.event.entity.living.LivingEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Cancels the animation tick handler for entities that {@link McreatorTickGuard} says to skip. */
@Pseudo
@Mixin(targets = "net.mcreator.wizardanimalsplus.init.EntityAnimationFactory", remap = false)
public abstract class MixinWizardAnimalsAnimations {

    /**
     * With require = 1, applying fails if no onEntityTick injection point is found. Unflagged
     * entities fall through to the original handler.
     */
    @Inject(method = "onEntityTick", at = @At("HEAD"), cancellable = true, require = 1)
    private static void genmtfixes$skipForeignEntities(LivingEvent.LivingTickEvent event, CallbackInfo ci) {
        if (McreatorTickGuard.skipWizardAnimals(event.getEntity())) {
            ci.cancel();
        }
    }
}
