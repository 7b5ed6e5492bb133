/**
 * Stand-in for Timber Frames' TimberFrameModelGeometry (stubs/, not the mod's class): raster draws a line of a
 * given width across the 16x16 cells of a face, squaring distances with Math.pow(x, 2).
 */
package net.rasanovum.timberframes.client.render;

public final class TimberFrameModelGeometry {
	private TimberFrameModelGeometry() {
	}

	/**
	 * Every cell not yet marked in {@code covered} whose centre lies within half the width of the segment
	 * (x1, y1)-(x2, y2) is set to 2 in {@code pixels} for a border line, 1 otherwise, and marked in {@code drawn}.
	 */
	public static void raster(int[][] pixels, boolean[][] drawn, boolean[][] covered, float x1, float y1, float x2, float y2,
			float width, boolean border) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float lengthSquared = dx * dx + dy * dy;
		float reach = width / 2F;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				float cx = x + 0.5F;
				float cy = y + 0.5F;
				float t = lengthSquared == 0F ? 0F : Math.max(0F, Math.min(1F, ((cx - x1) * dx + (cy - y1) * dy) / lengthSquared));
				double distanceSquared = Math.pow(cx - (x1 + t * dx), 2D) + Math.pow(cy - (y1 + t * dy), 2D);
				if (distanceSquared <= reach * reach && !covered[x][y]) {
					pixels[x][y] = border ? 2 : 1;
					drawn[x][y] = true;
				}
			}
		}
	}
}
