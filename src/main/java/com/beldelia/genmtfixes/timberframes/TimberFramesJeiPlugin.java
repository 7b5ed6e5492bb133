/*
 * JEI plugin that, while the feature is enabled, has JEI tell timber_frame stacks apart by their
 * timber id and adds the variants gathered from recipes as extra ingredients.
 */
package com.beldelia.genmtfixes.timberframes;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Registers the timber_frame variants with JEI, as subtypes
 * and as extra ingredients.
 */
@JeiPlugin
public class TimberFramesJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID =
            new ResourceLocation("genmtfixes", "timber_frames");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        if (!TimberFrameVariants.enabled()) {
            return;
        }
        // The interpreter returns the timber id, so stacks with different ids show as separate
        // entries, while all untagged stacks share the empty id.
        TimberFrameVariants.item().ifPresent(item -> registration.registerSubtypeInterpreter(item,
                (stack, context) -> {
                    return TimberFrameVariants.timberIdOf(stack);
                }));
    }

    @Override
    public void registerExtraIngredients(IExtraIngredientRegistration registration) {
        if (!TimberFrameVariants.enabled()) {
            return;
        }
        List<ItemStack> variants = TimberFrameVariants.collectFromRecipes();
        // The call is skipped when nothing was found, for example when there was no client
        // connection to read recipes from.
        if (!variants.isEmpty()) {
            registration.addExtraItemStacks(variants);
        }
    }
}
