package com.beldelia.genmtfixes.mixin.shadowpass;

import com.beldelia.genmtfixes.client.ClientTickState;
import com.beldelia.genmtfixes.shadowpass.ShadowPass;

import net.minecraft.client.gui.Font;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips all {@code Font} text drawing when the shadow pass is active and skipping text is enabled:
 * text drawn flat on a block face or over an entity only writes depth there and cannot cast a shadow.
 */
@Mixin(Font.class)
public abstract class MixinFont {

    /**
     * The trailing * matches every drawInBatch overload, whatever the text type. A skipped draw answers
     * 0 for the end x of its text; nothing in the shadow pass lays text out from it, since every text
     * draw there is skipped alike.
     */
    @Inject(method = "drawInBatch*", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$skipTextInShadowPass(CallbackInfoReturnable<Integer> cir) {
        // The config flag is checked first, so ShadowPass.active() is not consulted when the
        // feature is off.
        if (ClientTickState.shadowPassSkipTextEnabled() && ShadowPass.active()) {
            cir.setReturnValue(0);
        }
    }

    /** The outlined text of glowing signs, skipped on the same terms. */
    @Inject(method = "drawInBatch8xOutline", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$skipOutlineInShadowPass(CallbackInfo ci) {
        if (ClientTickState.shadowPassSkipTextEnabled() && ShadowPass.active()) {
            ci.cancel();
        }
    }
}
