package dev.ftb.mods.ftbchunks.client.map;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for FTB Chunks' MapRegionData: a region's 512x512 map pixels, decoded from <dimension directory>/<x>,<z>.png (stubs/, not the real class). */
public class MapRegionData {
	public final MapRegion region;
	public final int[] pixels = new int[512 * 512];

	public MapRegionData(MapRegion region) {
		this.region = region;
	}

	/** Decodes the region's file; a missing file leaves the region blank. */
	public void read() throws IOException {
		final Path file = region.dimension.directory.resolve(region.pos.x() + "," + region.pos.z() + ".png");
		if (!Files.exists(file)) {
			return;
		}
		try (InputStream in = Files.newInputStream(file)) {
			final NativeImage image = NativeImage.m_85058_(in);
			for (int y = 0; y < Math.min(512, image.m_85084_()); y++) {
				for (int x = 0; x < Math.min(512, image.m_84982_()); x++) {
					pixels[y * 512 + x] = image.m_84985_(x, y);
				}
			}
		}
	}
}
