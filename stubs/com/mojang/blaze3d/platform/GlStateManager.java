package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for Minecraft's GlStateManager: a GL that hands out texture ids, remembers the bound one and records what each texture was given (stubs/, not the real class). */
public final class GlStateManager {
	/** A texture's size, its pixels as uploaded (NativeImage layout) and its filters. */
	public static final class Texture {
		public int width, height, minFilter, magFilter;
		public int[] pixels = new int[0];
	}

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private static final Map<Integer, Texture> TEXTURES = new ConcurrentHashMap<>();
	private static volatile int boundTexture;

	private GlStateManager() {
	}

	public static int _genTexture() {
		final int id = NEXT_ID.getAndIncrement();
		TEXTURES.put(id, new Texture());
		return id;
	}

	public static void _deleteTexture(int id) {
		TEXTURES.remove(id);
	}

	public static void _bindTexture(int id) {
		boundTexture = id;
	}

	/** The texture with this id, or null if none was handed out. */
	public static Texture texture(int id) {
		return TEXTURES.get(id);
	}

	/** The bound texture. */
	public static Texture boundTexture() {
		return TEXTURES.get(boundTexture);
	}
}
