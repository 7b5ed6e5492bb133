/*
 * After each listed DomumOrnamentum block fills its creative-tab list, this hook walks the stacks
 * it produced and gives a randomly generated material texture tag to any stack without a usable
 * one. The work happens only when the config switch is on, and it only ever adds data, never
 * removes it.
 */
package com.beldelia.genmtfixes.mixin.domum;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.ldtteam.domumornamentum.client.model.data.MaterialTextureData;
import com.ldtteam.domumornamentum.util.MaterialTextureDataUtil;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives DomumOrnamentum creative-tab stacks that have no material a randomly generated
 * {@code textureData} tag.
 */
@Mixin(targets = {
    "com.ldtteam.domumornamentum.block.vanilla.DoorBlock",
    "com.ldtteam.domumornamentum.block.vanilla.TrapdoorBlock",
    "com.ldtteam.domumornamentum.block.decorative.FancyDoorBlock",
    "com.ldtteam.domumornamentum.block.decorative.FancyTrapdoorBlock",
    "com.ldtteam.domumornamentum.block.decorative.PanelBlock",
    "com.ldtteam.domumornamentum.block.decorative.PostBlock"
}, remap = false)
public abstract class MixinMaterialLessCreativeStacks {

    /**
     * Runs after the block's own fill. Stacks that already carry a non-empty texture tag are left
     * alone.
     */
    @Inject(method = "fillItemCategory", at = @At("RETURN"), require = 1)
    private void genmtfixes$giveCreativeStacksMaterials(NonNullList<ItemStack> items, CallbackInfo ci) {
        if (!GenMtFixesConfig.domumCreativeMaterialsEnabled()) {
            return;
        }
        // The cast goes through Object because the mixin class is not declared as a Block; at
        // runtime this is one of the targeted block classes.
        final Block self = (Block) (Object) this;

        for (final ItemStack stack : items) {
            final CompoundTag existing = stack.m_41737_("textureData");
            if (existing != null && !existing.m_128456_()) {
                continue;
            }
            // Called once per stack, so stacks in the same list each get their own generated data
            // rather than sharing one value.
            final MaterialTextureData data = MaterialTextureDataUtil.generateRandomTextureDataFrom(self);
            // If generation yields nothing, the stack is left as it was instead of receiving an
            // empty textureData tag.
            if (data.isEmpty()) {
                continue;
            }
            // Writes the serialized data under textureData, replacing any empty tag found above.
            stack.m_41784_().m_128365_("textureData", data.serializeNBT());
        }
    }
}
