package com.beldelia.genmtfixes.mixin.adchimneys;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.endertech.minecraft.forge.world.GameWorld;
import com.endertech.minecraft.mods.adchimneys.AdChimneys;
import com.endertech.minecraft.mods.adchimneys.world.Events;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pre-filters neighbor-change events before {@code Events.onBlockChanged}
 * runs: events from client-side levels and for block states that are not
 * registered emitters are cancelled; emitter-state blocks fall through to
 * the original body.
 */
@Mixin(value = Events.class, remap = false)
public abstract class EventsMixin {

    @Inject(method = "onBlockChanged", at = @At("HEAD"), cancellable = true, require = 1)
    private static void genmtfixes$preFilter(BlockEvent.NeighborNotifyEvent event, CallbackInfo ci) {
        // Either switch being off leaves the original handler to run untouched for every event.
        if (!GenMtFixesConfig.adchimneysEnabled()) return;
        if (!GenMtFixesConfig.adchimneysNeighborFilterEnabled()) return;

        LevelAccessor level = event.getLevel();
        // Client-side events are cancelled before the emitter lookup, so only server-side events
        // can reach the original body.
        if (!GameWorld.isServerSide(level)) { ci.cancel(); return; }

        BlockState state = event.getState();
        // Cancelling skips the original body, so only states present in the emitter registry get
        // processed.
        if (!AdChimneys.getInstance().emitters.get(state).isPresent()) {
            ci.cancel();
        }
    }
}
