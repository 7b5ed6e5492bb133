package com.beldelia.genmtfixes.mixin.timberframes;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.timberframes.AppendList;

import java.util.function.Function;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Timber Frames' {@code RecipeGenerator.collectTag()} creates each tag's value list as a
 * {@code CopyOnWriteArrayList}, which copies its whole array on every add. With
 * {@code timberFramesTagListEnabled} on, a new list is an {@link AppendList} instead; the mod's own
 * parsing runs unchanged.
 */
@Mixin(targets = "net.rasanovum.timberframes.data.RecipeGenerator", remap = false)
public abstract class MixinRecipeGenerator {

    /**
     * index = 1 selects the list factory passed to computeIfAbsent. require = 1 makes applying fail
     * if collectTag has no such call.
     */
    @ModifyArg(
            method = "collectTag",
            at = @At(value = "INVOKE", target = "Ljava/util/Map;computeIfAbsent(Ljava/lang/Object;Ljava/util/function/Function;)Ljava/lang/Object;"),
            index = 1,
            require = 1
    )
    private static Function<Object, Object> genmtfixes$appendList(Function<Object, Object> newList) {
        // Checked each time a tag id is first seen. With the option off, the mod's own factory
        // makes the list.
        if (!GenMtFixesConfig.timberFramesTagListEnabled()) {
            return newList;
        }
        return tagId -> new AppendList();
    }
}
