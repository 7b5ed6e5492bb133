package dev.ftb.mods.ftbchunks.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftbchunks.client.map.MapRegion;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.GuiHelper;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for FTB Chunks' MapTileWidget: one region on the large map, drawn with the region's own texture (stubs/, not the real class). */
public class MapTileWidget extends Widget {
	public final MapRegion region;

	public MapTileWidget(MapRegion region) {
		this.region = region;
	}

	/** Asks the region for its texture and draws it once there is one. */
	public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
		final int id = region.getRenderedMapImageTextureId();
		if (id != -1) {
			RenderSystem.setShaderTexture(0, id);
			GuiHelper.drawTexturedRect(graphics, x, y, w, h, Color4I.WHITE, 0F, 0F, 1F, 1F);
		}
	}
}
