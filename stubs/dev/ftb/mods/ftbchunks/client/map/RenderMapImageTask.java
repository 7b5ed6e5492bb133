package dev.ftb.mods.ftbchunks.client.map;

import com.mojang.blaze3d.platform.NativeImage;

/** Stand-in for FTB Chunks' RenderMapImageTask: renders a region's image from its data, then tells the region (stubs/, not the real class). */
public class RenderMapImageTask implements Runnable {
	public final MapRegion region;

	public RenderMapImageTask(MapRegion region) {
		this.region = region;
	}

	@Override
	public void run() {
		final MapRegionData data = region.getDataBlocking();
		final NativeImage image = new NativeImage(NativeImage.Format.RGBA, 512, 512, true);
		for (int y = 0; y < 512; y++) {
			for (int x = 0; x < 512; x++) {
				image.m_84988_(x, y, data.pixels[y * 512 + x]);
			}
		}
		region.renderedMapImage = image;
		region.afterImageRenderTask();
	}
}
