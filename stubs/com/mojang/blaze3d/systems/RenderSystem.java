package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft's RenderSystem: no renderer, it binds through the GlStateManager stand-in and
 * records filters, shader textures and the textured quads drawn (stubs/, not the real class).
 */
public final class RenderSystem {
	/** A quad drawn with the texture in shader slot 0. */
	public record Quad(int texture, int x, int y, int w, int h) {
	}

	private static final int[] SHADER_TEXTURES = new int[12];
	private static final List<Quad> QUADS = new CopyOnWriteArrayList<>();
	private static volatile Thread renderThread;

	private RenderSystem() {
	}

	/** Makes the calling thread the render thread, as the game does at start. */
	public static void initRenderThread() {
		renderThread = Thread.currentThread();
	}

	public static void assertOnRenderThread() {
		if (Thread.currentThread() != renderThread) {
			throw new IllegalStateException("Rendersystem called from wrong thread");
		}
	}

	public static void bindTextureForSetup(int id) {
		GlStateManager._bindTexture(id);
	}

	/** Sets a filter of the bound texture. */
	public static void texParameter(int target, int name, int value) {
		final GlStateManager.Texture texture = GlStateManager.boundTexture();
		if (name == GL11.GL_TEXTURE_MIN_FILTER) {
			texture.minFilter = value;
		} else if (name == GL11.GL_TEXTURE_MAG_FILTER) {
			texture.magFilter = value;
		}
	}

	public static void setShaderTexture(int slot, int id) {
		SHADER_TEXTURES[slot] = id;
	}

	/** Records a quad drawn with the texture now in shader slot 0. */
	public static void recordQuad(int x, int y, int w, int h) {
		QUADS.add(new Quad(SHADER_TEXTURES[0], x, y, w, h));
	}

	/** Every quad drawn so far, oldest first. */
	public static List<Quad> quads() {
		return QUADS;
	}
}
