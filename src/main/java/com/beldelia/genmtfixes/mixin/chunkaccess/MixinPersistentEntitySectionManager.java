package com.beldelia.genmtfixes.mixin.chunkaccess;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.entitysection.UnloadWatch;

import it.unimi.dsi.fastutil.longs.LongPredicate;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Snapshot-based chunk-unload guard.
 *
 * <p>While enabled, {@code processUnloads} marks its thread for {@link UnloadWatch} and walks a copy
 * of the chunk-unload set, so an entity-unload callback that forces a chunk load, and with it a
 * chunk-status change back into that set, no longer breaks the walk.
 */
@Mixin(PersistentEntitySectionManager.class)
public abstract class MixinPersistentEntitySectionManager {

    /** Whether this call's enter() marked the thread, so only that call clears it. */
    @Unique
    private boolean genmtfixes$marked;

    @Inject(method = "processUnloads", at = @At("HEAD"), require = 1)
    private void genmtfixes$enterUnload(CallbackInfo ci) {
        genmtfixes$marked = GenMtFixesConfig.entitySectionEnabled() && UnloadWatch.enter();
    }

    /**
     * Tests each chunk of a snapshot and removes the accepted ones from the live set. A chunk that
     * left the set during the walk is skipped.
     */
    @Redirect(method = "processUnloads",
              at = @At(value = "INVOKE",
                       target = "Lit/unimi/dsi/fastutil/longs/LongSet;removeIf(Lit/unimi/dsi/fastutil/longs/LongPredicate;)Z",
                       remap = false),
              require = 1)
    private boolean genmtfixes$walkSnapshot(LongSet chunksToUnload, LongPredicate filter) {
        if (!GenMtFixesConfig.entitySectionEnabled()) return chunksToUnload.removeIf(filter);
        boolean removed = false;
        for (long pos : chunksToUnload.toLongArray()) {
            if (chunksToUnload.contains(pos) && filter.test(pos)) {
                removed |= chunksToUnload.remove(pos);
            }
        }
        return removed;
    }

    @Inject(method = "processUnloads", at = @At("RETURN"), require = 1)
    private void genmtfixes$exitUnload(CallbackInfo ci) {
        if (genmtfixes$marked) {
            genmtfixes$marked = false;
            UnloadWatch.exit();
        }
    }
}
