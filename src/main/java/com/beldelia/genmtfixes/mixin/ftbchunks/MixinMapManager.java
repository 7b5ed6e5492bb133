/*
 * Replaces each fastutil map call in getBlockColor and getBlockColorIndex with the same call made
 * while holding one static monitor, so at most one of these five operations runs at a time across
 * all MapManager instances. The lock covers each call alone and is released between calls, so
 * getBlockColorIndex still makes its lookups and puts in the original order, one at a time. Return
 * values are passed straight through from the underlying map.
 */
package com.beldelia.genmtfixes.mixin.ftbchunks;

import dev.ftb.mods.ftbchunks.client.map.MapManager;

import it.unimi.dsi.fastutil.ints.Int2ObjectFunction;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Serialises access to the lazily-built block colour lookup tables in {@link MapManager}.
 *
 * Each map access inside {@code getBlockColor} and {@code getBlockColorIndex} is redirected
 * and wrapped in a block synchronised on one shared static lock, so concurrent map tasks
 * don't race on the caches.
 */
@Mixin(value = MapManager.class, remap = false)
public abstract class MixinMapManager {

    /**
     * Static, so every MapManager instance serialises on this single object.
     */
    @Unique private static final Object genmtfixes$colourCacheLock = new Object();

    @Redirect(
            method = "getBlockColor",
            at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/ints/Int2ObjectOpenHashMap;"
                    + "computeIfAbsent(ILit/unimi/dsi/fastutil/ints/Int2ObjectFunction;)Ljava/lang/Object;"),
            require = 1)
    private Object genmtfixes$syncBlockColourLookup(Int2ObjectOpenHashMap cache,
                                                     int key,
                                                     Int2ObjectFunction mapping) {
        // computeIfAbsent runs the mapping function inside the lock, so a slow colour computation
        // stalls every other redirected access until it returns.
        synchronized (genmtfixes$colourCacheLock) {
            return cache.computeIfAbsent(key, mapping);
        }
    }

    @Redirect(
            method = "getBlockColorIndex",
            at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/objects/Object2IntOpenHashMap;"
                    + "getInt(Ljava/lang/Object;)I"),
            require = 1)
    private int genmtfixes$syncIndexGet(Object2IntOpenHashMap reverse, Object key) {
        // getInt yields the map's default return value when the key is absent, exactly as the
        // unwrapped call would.
        synchronized (genmtfixes$colourCacheLock) {
            return reverse.getInt(key);
        }
    }

    @Redirect(
            method = "getBlockColorIndex",
            at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/ints/Int2ObjectOpenHashMap;"
                    + "containsKey(I)Z"),
            require = 1)
    private boolean genmtfixes$syncIndexContains(Int2ObjectOpenHashMap forward, int key) {
        synchronized (genmtfixes$colourCacheLock) {
            return forward.containsKey(key);
        }
    }

    /**
     * Forward and reverse puts are locked separately, so another thread can observe the forward
     * entry before the reverse one is written.
     */
    @Redirect(
            method = "getBlockColorIndex",
            at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/ints/Int2ObjectOpenHashMap;"
                    + "put(ILjava/lang/Object;)Ljava/lang/Object;"),
            require = 1)
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object genmtfixes$syncIndexPutForward(Int2ObjectOpenHashMap forward, int key, Object value) {
        synchronized (genmtfixes$colourCacheLock) {
            return forward.put(key, value);
        }
    }

    @Redirect(
            method = "getBlockColorIndex",
            at = @At(value = "INVOKE", target = "Lit/unimi/dsi/fastutil/objects/Object2IntOpenHashMap;"
                    + "put(Ljava/lang/Object;I)I"),
            require = 1)
    @SuppressWarnings({"rawtypes", "unchecked"})
    private int genmtfixes$syncIndexPutReverse(Object2IntOpenHashMap reverse, Object key, int value) {
        // fastutil's put returns the previous int value, or the map's default return value if the
        // key was new.
        synchronized (genmtfixes$colourCacheLock) {
            return reverse.put(key, value);
        }
    }
}
