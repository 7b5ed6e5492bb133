package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's TextureUtil: texture ids and storage from the GlStateManager stand-in (stubs/, not the real class). */
public final class TextureUtil {
	private TextureUtil() {
	}

	public static int generateTextureId() {
		return GlStateManager._genTexture();
	}

	public static void releaseTextureId(int id) {
		GlStateManager._deleteTexture(id);
	}

	/** Binds the texture and gives it w*h blank pixels. */
	public static void prepareImage(int id, int w, int h) {
		GlStateManager._bindTexture(id);
		final GlStateManager.Texture texture = GlStateManager.boundTexture();
		texture.width = w;
		texture.height = h;
		texture.pixels = new int[w * h];
	}
}
