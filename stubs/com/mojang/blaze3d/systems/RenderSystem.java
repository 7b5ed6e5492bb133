package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft's RenderSystem: no renderer, it binds through the GlStateManager stand-in and
 * records filters and shader textures, and queues calls for the render thread (stubs/, not the real class).
 */
public final class RenderSystem {
	private static final int[] SHADER_TEXTURES = new int[12];
	private static final Queue<RenderCall> RECORDED = new ConcurrentLinkedQueue<>();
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

	/** Queues a call for the render thread's next frame. */
	public static void recordRenderCall(RenderCall call) {
		RECORDED.add(call);
	}

	/** Runs the queued calls, as the render thread does at the start of each frame. */
	public static void replayQueue() {
		for (RenderCall call; (call = RECORDED.poll()) != null;) {
			call.execute();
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

	public static int getShaderTexture(int slot) {
		return SHADER_TEXTURES[slot];
	}
}
