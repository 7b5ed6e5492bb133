/*
 * After Iris refreshes a held-item supplier, this adds one step for the main hand only: if the
 * held item emits no light, it asks CuriosItemLight for the local player's best worn emission. It
 * then copies that emission's level and colour into the supplier's lightValue and lightColor. If
 * the emission names a proxy id, that id is mapped through the supplier's own itemIdMap into
 * intID.
 */
package com.beldelia.genmtfixes.mixin.irislight;

import com.beldelia.genmtfixes.curioslight.CuriosItemLight;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;

import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Layers worn-curios light sources into Iris's main-hand held item id and
 * light value when the held item itself emits no light.
 */
@Mixin(targets = "net.irisshaders.iris.uniforms.IdMapUniforms$HeldItemSupplier", remap = false)
public abstract class MixinHeldItemSupplier {

    @Shadow @Final private InteractionHand hand;
    @Shadow @Final private Object2IntFunction<NamespacedId> itemIdMap;
    @Shadow private int intID;
    @Shadow private int lightValue;
    @Shadow private Vector3f lightColor;

    /**
     * Injecting at TAIL means update has already filled intID and lightValue for the held item, so
     * the checks below read fresh values.
     */
    @Inject(method = "update", at = @At("TAIL"), require = 1)
    private void genmtfixes$wornCuriosLight(CallbackInfo ci) {
        // An off-hand supplier keeps whatever update produced.
        if (hand != InteractionHand.MAIN_HAND) return;
        // A held item that already emits light takes priority over any worn curio.
        if (lightValue > 0) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // No local player, for example before a world is loaded, means there is nothing to read.
        if (player == null) return;

        CuriosItemLight.Emission best = CuriosItemLight.bestWorn(player);
        if (best == null || best.level() <= 0) return;

        ResourceLocation proxy = best.proxy();
        // Without a proxy, intID keeps the held item's id while light level and colour are still
        // replaced.
        if (proxy != null) {
            intID = itemIdMap.applyAsInt(new NamespacedId(proxy.m_135827_(), proxy.m_135815_()));
        }
        lightValue = best.level();
        lightColor = best.colour();
    }
}
