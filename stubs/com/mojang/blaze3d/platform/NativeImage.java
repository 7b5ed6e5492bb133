package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * Stand-in for Minecraft's NativeImage: RGBA pixels held in an int array (R in the low byte, A in the
 * high byte), PNG read and write through javax.imageio, upload into the bound GlStateManager texture
 * (stubs/, not the real class).
 */
public class NativeImage implements AutoCloseable {
	public enum Format {
		RGBA
	}

	private final int width;
	private final int height;
	private final int[] pixels;

	public NativeImage(Format format, int width, int height, boolean useCalloc) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/** Width. */
	public int m_84982_() {
		return width;
	}

	/** Height. */
	public int m_85084_() {
		return height;
	}

	/** Pixel at x, y. */
	public int m_84985_(int x, int y) {
		return pixels[y * width + x];
	}

	/** Sets the pixel at x, y. */
	public void m_84988_(int x, int y, int rgba) {
		pixels[y * width + x] = rgba;
	}

	/** Uploads the whole image at x, y of the bound texture, mip level 0 only. */
	public void m_85040_(int level, int x, int y, boolean mipmap) {
		final GlStateManager.Texture texture = GlStateManager.boundTexture();
		for (int row = 0; row < height; row++) {
			System.arraycopy(pixels, row * width, texture.pixels, (y + row) * texture.width + x, width);
		}
	}

	/** Writes the image as a PNG. */
	public void m_85066_(Path file) throws IOException {
		final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < pixels.length; i++) {
			final int p = pixels[i];
			image.setRGB(i % width, i / width, p & 0xFF00FF00 | (p & 0xFF) << 16 | p >>> 16 & 0xFF);
		}
		if (!ImageIO.write(image, "png", file.toFile())) {
			throw new IOException("no PNG writer");
		}
	}

	/** Reads a PNG. */
	public static NativeImage m_85058_(InputStream in) throws IOException {
		final BufferedImage image = ImageIO.read(in);
		if (image == null) {
			throw new IOException("not an image");
		}
		final NativeImage result = new NativeImage(Format.RGBA, image.getWidth(), image.getHeight(), false);
		for (int i = 0; i < result.pixels.length; i++) {
			final int p = image.getRGB(i % result.width, i / result.width);
			result.pixels[i] = p & 0xFF00FF00 | (p & 0xFF) << 16 | p >>> 16 & 0xFF;
		}
		return result;
	}

	@Override
	public void close() {
	}
}
