/*
 * The constructor hook filters the function's enchantment list through EnchantmentDenial and swaps
 * in the result. It runs only when denial and loot stripping are both enabled in config and
 * something is banned. If every listed enchantment is removed, it sets a flag, and the run hook
 * then hands back the input stack unchanged. Both hooks share the replaced list and that flag.
 */
package com.beldelia.genmtfixes.mixin.enchantments;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.enchantments.EnchantmentDenial;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Honors {@link EnchantmentDenial} by stripping banned enchantments out of an
 * {@link EnchantRandomlyFunction}'s candidate list once, when it's constructed.
 */
@Mixin(EnchantRandomlyFunction.class)
public abstract class MixinEnchantRandomlyFunction {

    /**
     * {@code @Mutable} because the list is replaced wholesale with a filtered {@link ImmutableList}
     * rather than mutated in place.
     */
    @Shadow
    @Final
    @Mutable
    protected List<Enchantment> f_80415_;

    /** Set when every listed enchantment was banned, so {@code run} leaves the stack untouched. */
    @Unique
    private boolean genmtfixes$deniedEverything;

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void genmtfixes$filterList(LootItemCondition[] conditions, Collection<Enchantment> listed, CallbackInfo ci) {
        // An empty list has nothing to filter, and returning here keeps the flag false, so run is
        // never short-circuited for it.
        if (f_80415_.isEmpty() || !GenMtFixesConfig.enchantmentDenialEnabled()
                || !GenMtFixesConfig.enchantmentDenialStripsLoot() || !EnchantmentDenial.anyBanned()) {
            return;
        }

        final List<Enchantment> kept = new ArrayList<>(f_80415_.size());
        for (final Enchantment enchantment : f_80415_) {
            if (!EnchantmentDenial.isBanned(enchantment)) {
                kept.add(enchantment);
            }
        }
        // When nothing was removed, the original list object is kept and no copy is made.
        if (kept.size() == f_80415_.size()) {
            return;
        }

        // Example: listed [Sharpness, Mending] with Mending banned leaves [Sharpness] and the flag
        // false; with both banned, kept is empty and the flag becomes true.
        f_80415_ = ImmutableList.copyOf(kept);
        // Set only here, once per instance, so later config changes do not alter it for functions
        // already built.
        genmtfixes$deniedEverything = kept.isEmpty();
    }

    @Inject(method = "run", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$nothingLeftToRoll(ItemStack stack, LootContext context,
            CallbackInfoReturnable<ItemStack> cir) {
        // Returning the stack at the head skips the original run, which would otherwise proceed
        // with an empty list.
        if (genmtfixes$deniedEverything) {
            cir.setReturnValue(stack);
        }
    }
}
