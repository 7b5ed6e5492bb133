package com.beldelia.genmtfixes.mapcache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftbchunks.client.gui.MapTileWidget;
import dev.ftb.mods.ftbchunks.client.map.MapDimension;
import dev.ftb.mods.ftbchunks.client.map.MapManager;
import dev.ftb.mods.ftbchunks.client.map.MapRegion;
import dev.ftb.mods.ftbchunks.client.map.RenderMapImageTask;
import dev.ftb.mods.ftblibrary.math.XZ;
import dev.ftb.mods.ftblibrary.ui.Theme;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.Host;

class MapPreviewCacheTest {

	@BeforeAll
	static void boot() {
		Host.boot();
		RenderSystem.initRenderThread();
	}

	static MapDimension dimension(String path) {
		return new MapDimension(new MapManager(), Host.gameDir().resolve(path));
	}

	static Path previews() {
		return Host.gameDir().resolve("local/genmtfixes/map_previews");
	}

	static void writePng(Path file, int size, int rgba) throws Exception {
		final NativeImage image = new NativeImage(NativeImage.Format.RGBA, size, size, false);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				image.m_84988_(x, y, rgba);
			}
		}
		Files.createDirectories(file.getParent());
		image.m_85066_(file);
	}

	/** A region file: even columns red 200, odd ones blue 100, green the row / 4. */
	static MapRegion renderedRegion(MapDimension dimension, int x, int z) throws Exception {
		final NativeImage image = new NativeImage(NativeImage.Format.RGBA, 512, 512, false);
		for (int py = 0; py < 512; py++) {
			for (int px = 0; px < 512; px++) {
				image.m_84988_(px, py, 0xFF000000 | (px % 2 == 0 ? 200 : 100 << 16) | py / 4 << 8);
			}
		}
		Files.createDirectories(dimension.directory);
		image.m_85066_(dimension.directory.resolve(x + "," + z + ".png"));
		final MapRegion region = dimension.getRegion(new XZ(x, z));
		new RenderMapImageTask(region).run();
		return region;
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "not reached in 10 s");
	}

	static int[] readPng(Path file) {
		try (InputStream in = Files.newInputStream(file)) {
			final NativeImage image = NativeImage.m_85058_(in);
			final int[] pixels = new int[image.m_84982_() * image.m_85084_()];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = image.m_84985_(i % image.m_84982_(), i / image.m_84982_());
			}
			return pixels;
		} catch (Exception notYet) {
			return null;
		}
	}

	@Test
	void aRenderedRegionKeepsAThumbnailOnDiskThatSmallTilesDrawInsteadOfLoading() throws Exception {
		final MapDimension dimension = dimension("ftbchunks/a/b");
		renderedRegion(dimension, -1, 2);
		final Path file = previews().resolve("ftbchunks/a/b/-1_2.png");
		await(() -> readPng(file) != null && readPng(file).length == 128 * 128);
		final int[] thumbnail = readPng(file);
		// Each texel is the average of a 4x4 block: red 100, blue 50, green the texel row.
		assertEquals(0xFF320064, thumbnail[0]);
		assertEquals(0xFF327F64, thumbnail[127 * 128 + 5]);

		// A fresh region object (as after leaving the map) drawn 32 wide at GUI scale 2 is below
		// the 128 pixel threshold: the thumbnail is drawn, the region is not asked for its image.
		Minecraft.m_91087_().m_91268_().guiScale = 2;
		final MapRegion again = new MapRegion(dimension, new XZ(-1, 2));
		new MapTileWidget(again).draw(new GuiGraphics(), new Theme(), 0, 0, 32, 32);
		final List<RenderSystem.Quad> quads = RenderSystem.quads();
		final RenderSystem.Quad quad = quads.get(quads.size() - 1);
		assertEquals(new RenderSystem.Quad(quad.texture(), 0, 0, 32, 32), quad);
		assertArrayEquals(thumbnail, GlStateManager.texture(quad.texture()).pixels);
		assertFalse(again.isRenderingMapImage() || again.getRenderedMapImage() != null);

		// At 100 wide (200 pixels) the full image is asked for.
		new MapTileWidget(again).draw(new GuiGraphics(), new Theme(), 0, 0, 100, 100);
		assertTrue(again.isRenderingMapImage() || again.getRenderedMapImage() != null);
	}

	@Test
	void aStoredThumbnailIsReadBackAndOneOfAnotherSizeIgnored() throws Exception {
		final MapDimension dimension = dimension("ftbchunks/later");
		writePng(previews().resolve("ftbchunks/later/3_4.png"), 128, 0xFF123456);
		writePng(previews().resolve("ftbchunks/later/5_6.png"), 64, 0xFF123456);
		final MapRegion stored = dimension.getRegion(new XZ(3, 4));
		final MapRegion wrongSize = dimension.getRegion(new XZ(5, 6));
		assertEquals(-1, MapPreviewCache.getTextureId(wrongSize));
		assertEquals(-1, MapPreviewCache.getTextureId(stored));
		// The IO thread reads in order, so once the second is there the first has been read too.
		await(() -> MapPreviewCache.getTextureId(stored) > 0);
		assertEquals(0xFF123456, GlStateManager.texture(MapPreviewCache.getTextureId(stored)).pixels[128 * 128 - 1]);
		assertEquals(-1, MapPreviewCache.getTextureId(wrongSize));
	}

	@Test
	void theFirstFailureDisablesTheCacheForTheSession() throws Exception {
		final MapDimension dimension = dimension("ftbchunks/blocked");
		// A file where the dimension's preview directory belongs makes the write fail.
		Files.createDirectories(previews().resolve("ftbchunks"));
		Files.writeString(previews().resolve("ftbchunks/blocked"), "");
		final Field disabled = MapPreviewCache.class.getDeclaredField("disabled");
		disabled.setAccessible(true);
		try {
			final MapRegion region = renderedRegion(dimension, 0, 0);
			// The thumbnail is in memory, yet once the write has failed it is no longer served.
			await(() -> MapPreviewCache.getTextureId(region) == -1);
		} finally {
			disabled.set(null, false);
			Files.delete(previews().resolve("ftbchunks/blocked"));
		}
	}
}
