package com.beldelia.genmtfixes.mixin.itemobliterator;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import elocindev.item_obliterator.forge.utils.Utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Memoises the {@code CompoundTag.toString()} calls inside
 * {@link Utils#isDisabled(ItemStack)} so a given tag is never serialised to
 * SNBT twice in a single call.
 *
 * <p>The memo is per thread and cleared at the start of every
 * {@code isDisabled} call, so no persistent cache needs invalidation.
 */
@Mixin(value = Utils.class, remap = false)
public abstract class MixinUtils {

    /**
     * Slot 0 holds the last tag serialised on this thread, and slot 1 holds its string. The memo
     * is per thread so concurrent calls never share an entry.
     */
    @Unique
    private static final ThreadLocal<Object[]> genmtfixes$nbtStringMemo = ThreadLocal.withInitial(() -> new Object[2]);

    /**
     * Cleared even when the option is off, so a tag from an earlier call, possibly mutated since,
     * is never reused.
     */
    @Inject(method = "isDisabled(Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"), remap = false, require = 1)
    private static void genmtfixes$clearNbtStringMemo(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        Object[] slot = genmtfixes$nbtStringMemo.get();
        slot[0] = null;
        slot[1] = null;
    }

    @Redirect(method = "isDisabled(Lnet/minecraft/world/item/ItemStack;)Z",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/nbt/CompoundTag;toString()Ljava/lang/String;"),
              remap = false, require = 1)
    private static String genmtfixes$memoisedTagToString(CompoundTag tag) {
        if (!GenMtFixesConfig.itemObliteratorEnabled()) return tag.toString();
        Object[] slot = genmtfixes$nbtStringMemo.get();
        // Compares by identity, not equals, so only the very same tag object hits.
        if (slot[0] == tag) {
            String cached = (String) slot[1];
            if (cached != null) {
                return cached;
            }
        }
        // A miss replaces the single entry, so only the latest tag is remembered.
        String s = tag.toString();
        slot[0] = tag;
        slot[1] = s;
        return s;
    }
}
