package com.beldelia.genmtfixes.mixin.aircraft;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.mojang.blaze3d.platform.Window;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * immersive_aircraft engine-gauge overlay repositioning.
 *
 * <p>Inside {@code renderAircraftGui}, the window's scaled height is reduced
 * by the configured raise and its scaled width is increased by twice the
 * configured shift, moving the gauge elements anchored to those values.
 */
@Mixin(targets = "immersive_aircraft.client.OverlayRenderer", remap = false)
public abstract class MixinOverlayRenderer {

    /**
     * Both redirects share this descriptor, and it must match the target signature exactly or
     * neither applies.
     */
    private static final String RENDER_AIRCRAFT_GUI =
            "renderAircraftGui(Lnet/minecraft/client/Minecraft;"
            + "Lnet/minecraft/client/gui/GuiGraphics;"
            + "FLimmersive_aircraft/entity/EngineVehicle;)V";

    @Redirect(method = RENDER_AIRCRAFT_GUI,
              at = @At(value = "INVOKE",
                       target = "Lcom/mojang/blaze3d/platform/Window;m_85446_()I"),
              require = 1)
    private int genmtfixes$raiseEngineGauge(Window window) {
        // With scaled height 240 and a raise of 10, the gauge is laid out as if the height were
        // 230, moving it up 10.
        return window.m_85446_() - GenMtFixesConfig.aircraftEngineGaugeRaise();
    }

    @Redirect(method = RENDER_AIRCRAFT_GUI,
              at = @At(value = "INVOKE",
                       target = "Lcom/mojang/blaze3d/platform/Window;m_85445_()I"),
              require = 1)
    private int genmtfixes$shiftEngineGauge(Window window) {
        // With scaled width 400 and a shift of 5, the gauge sees 410. Only the width reads inside
        // renderAircraftGui are changed.
        return window.m_85445_() + 2 * GenMtFixesConfig.aircraftEngineGaugeShift();
    }
}
