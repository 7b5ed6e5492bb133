/**
 * Stand-in for Minecraft's Font (stubs/, not the real class): a monospaced font that records the text
 * it is asked to draw and answers the x where the text ends.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	private static final int GLYPH_WIDTH = 6;

	public final List<String> drawn = new ArrayList<>();

	public enum DisplayMode {
		NORMAL
	}

	public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
			MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
		drawn.add(text);
		return (int) x + GLYPH_WIDTH * text.length() + (dropShadow ? 1 : 0);
	}

	public void drawInBatch8xOutline(FormattedCharSequence text, float x, float y, int color, int outlineColor,
			Matrix4f pose, MultiBufferSource buffers, int packedLight) {
		drawn.add(text.text());
	}
}
