package com.beldelia.genmtfixes.mixin.ftbchunks;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.mapcache.MapPreviewCache;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftbchunks.client.gui.MapTileWidget;
import dev.ftb.mods.ftbchunks.client.map.MapRegion;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.GuiHelper;
import dev.ftb.mods.ftblibrary.ui.Theme;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the cached {@link MapPreviewCache} texture for a {@link MapTileWidget} instead of
 * FTB Chunks' own map image, unless the tile is large enough on screen and the full
 * image is already loaded.
 */
@Mixin(value = MapTileWidget.class, remap = false)
public abstract class MixinMapTileWidget {

    @Shadow @Final public MapRegion region;

    @Inject(method = "draw", at = @At("HEAD"), cancellable = true, require = 1)
    private void genmtfixes$drawPreviewInstead(GuiGraphics graphics, Theme theme,
                                                int x, int y, int w, int h,
                                                CallbackInfo ci) {
        if (!GenMtFixesConfig.mapPreviewCacheEnabled()) return;

        // This is w times the value from m_85449_; with w 64 and a factor of 3, 192 is compared
        // against the threshold.
        double widgetPixelSize = w * Minecraft.m_91087_().m_91268_().m_85449_();
        boolean preferFullRes = widgetPixelSize >= GenMtFixesConfig.mapPreviewFullResolutionThreshold();

        // Large tiles: request the full-resolution texture and let FTB Chunks draw it
        // once it is loaded.
        if (preferFullRes) {
            // Called only to request the full texture; the returned id is not used.
            region.getRenderedMapImageTextureId();
            // Returning without cancelling lets the original draw paint the full image.
            if (region.isMapImageLoaded()) return;
        }

        int textureId = MapPreviewCache.getTextureId(region);
        // A negative id means no preview has been captured for this region yet.
        if (textureId < 0) {
            // Nothing captured yet: request the full image so a preview can be captured.
            if (!preferFullRes) {
                // Skipped when already requested above, so a frame makes at most one request.
                region.getRenderedMapImageTextureId();
            }
            return;
        }

        // Draw the preview texture over the whole tile with linear filtering.
        RenderSystem.bindTextureForSetup(textureId);
        // Filtering is set on every draw, after binding for setup and before binding as shader
        // texture 0.
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        RenderSystem.setShaderTexture(0, textureId);
        GuiHelper.drawTexturedRect(graphics, x, y, w, h, Color4I.WHITE, 0F, 0F, 1F, 1F);
        // Cancel only after the preview is drawn, so the original draw never paints over it.
        ci.cancel();
    }
}
