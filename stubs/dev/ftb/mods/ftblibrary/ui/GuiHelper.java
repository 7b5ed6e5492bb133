package dev.ftb.mods.ftblibrary.ui;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftblibrary.icon.Color4I;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for FTB Library's GuiHelper: draws a textured quad, recorded on the GuiGraphics with the shader texture it uses (stubs/, not the real class). */
public final class GuiHelper {
	private GuiHelper() {
	}

	public static void drawTexturedRect(GuiGraphics graphics, int x, int y, int w, int h, Color4I col, float u0, float v0, float u1, float v1) {
		graphics.record("texture " + RenderSystem.getShaderTexture(0), x, y, w, h);
	}
}
