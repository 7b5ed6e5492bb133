/*
 * Tests a disk-backed thumbnail cache for FTB Chunks map regions. Rendering a region produces a
 * size-by-size thumbnail that averages the region image and is written off-thread under
 * local/genmtfixes/map_previews, following the dimension's own path. Small map tiles draw that
 * texture instead of asking for the full image, and a recapture frees the replaced texture one
 * frame later. Stored thumbnails are read back in the background, and the first write failure
 * stops the cache serving anything. Because disk work runs on another thread, tests poll with
 * await, and getTextureId returns -1 while nothing is served.
 */
package com.beldelia.genmtfixes.mapcache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;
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
import org.lwjgl.opengl.GL11;
import org.junit.jupiter.api.Test;

import standin.host.Host;

class MapPreviewCacheTest {

	@BeforeAll
	static void boot() {
		Host.boot();
		RenderSystem.initRenderThread();
	}

	static MapDimension dimension(String path) {
		// The dimension's path below the game directory reappears under previews(); for example
		// ftbchunks/a/b leads to map_previews/ftbchunks/a/b.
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

	/** A region file: even columns red 200, odd ones blue 100, green the thumbnail row. */
	static MapRegion renderedRegion(MapDimension dimension, int x, int z) throws Exception {
		final NativeImage image = new NativeImage(NativeImage.Format.RGBA, 512, 512, false);
		// Source pixels per texel along each axis: 512 / 128 = 4 at the default size.
		final int block = 512 / MapPreviewCache.size();
		for (int py = 0; py < 512; py++) {
			for (int px = 0; px < 512; px++) {
				// 100 << 16 binds tighter than ?:, so even columns get 200 in the low byte and odd
				// columns get 100 in bits 16–23. Green is the texel row, py / block.
				image.m_84988_(px, py, 0xFF000000 | (px % 2 == 0 ? 200 : 100 << 16) | py / block << 8);
			}
		}
		Files.createDirectories(dimension.directory);
		// Region images are named "x,z.png"; their thumbnails are named "x_z.png".
		image.m_85066_(dimension.directory.resolve(x + "," + z + ".png"));
		final MapRegion region = dimension.getRegion(new XZ(x, z));
		// Running the render task is what captures the thumbnail.
		new RenderMapImageTask(region).run();
		return region;
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 checks, 50 ms apart, which is the 10 s named in the failure message.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "not reached in 10 s");
	}

	/**
	 * Any failure returns null, so await keeps polling while the file is missing or only partly
	 * written.
	 */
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
		final Path file = previews().resolve("ftbchunks/a/b/-1_2.png");
		// Removes any file left by an earlier run, so the wait only passes on a fresh write.
		Files.deleteIfExists(file);
		renderedRegion(dimension, -1, 2);
		final int size = MapPreviewCache.size();
		// A one-element array, so the lambda can store the pixels it read.
		final int[][] thumbnail = new int[1][];
		await(() -> (thumbnail[0] = readPng(file)) != null && thumbnail[0].length == size * size);
		// Each texel is the average of its block (4x4 at the default 128): red 100, blue 50, green
		// the texel row.
		assertEquals(0xFF320064, thumbnail[0][0]);
		// Index (size-1)*size+5 lies in the last row, so green is size-1: at 128 this gives
		// 0xFF327F64.
		assertEquals(0xFF320064 | size - 1 << 8, thumbnail[0][(size - 1) * size + 5]);

		// A fresh region object (as after leaving the map) drawn 32 wide at GUI scale 2 is below
		// the default 128 pixel threshold: the thumbnail is drawn, the region is not asked for its image.
		new Minecraft(new Window(1920, 1080)).m_91268_().setGuiScale(2);
		final MapRegion again = new MapRegion(dimension, new XZ(-1, 2));
		final GuiGraphics graphics = new GuiGraphics();
		new MapTileWidget(again).draw(graphics, new Theme(), 0, 0, 32, 32);
		final int texture = MapPreviewCache.getTextureId(again);
		assertEquals(List.of("texture " + texture + " at 0,0 size 32x32"), graphics.drawn());
		// The uploaded texture holds exactly the pixels on disk, with linear minification.
		assertArrayEquals(thumbnail[0], GlStateManager.texture(texture).pixels);
		assertEquals(GL11.GL_LINEAR, GlStateManager.texture(texture).minFilter);
		// The small draw neither started a render nor loaded an image.
		assertFalse(again.isRenderingMapImage() || again.getRenderedMapImage() != null);

		// At 100 wide (200 pixels) the full image is asked for.
		new MapTileWidget(again).draw(new GuiGraphics(), new Theme(), 0, 0, 100, 100);
		assertTrue(again.isRenderingMapImage() || again.getRenderedMapImage() != null);
	}

	@Test
	void aRecaptureFreesTheReplacedThumbnailTextureOnTheNextFrame() throws Exception {
		final MapRegion region = renderedRegion(dimension("ftbchunks/recaptured"), 0, 0);
		final int first = MapPreviewCache.getTextureId(region);
		new RenderMapImageTask(region).run();
		RenderSystem.replayQueue();
		// The old texture is freed only when the queued work runs on the next frame.
		assertEquals(null, GlStateManager.texture(first));
		// The recapture gets a new, higher texture id.
		assertTrue(MapPreviewCache.getTextureId(region) > first);
	}

	@Test
	void aStoredThumbnailIsReadBackAndOneOfAnotherSizeIgnored() throws Exception {
		final MapDimension dimension = dimension("ftbchunks/later");
		final int size = MapPreviewCache.size();
		writePng(previews().resolve("ftbchunks/later/3_4.png"), size, 0xFF123456);
		// Half the expected size, so this file must be ignored.
		writePng(previews().resolve("ftbchunks/later/5_6.png"), size / 2, 0xFF123456);
		final MapRegion stored = dimension.getRegion(new XZ(3, 4));
		final MapRegion wrongSize = dimension.getRegion(new XZ(5, 6));
		// Both ids start at -1 because the reads happen on the IO thread.
		assertEquals(-1, MapPreviewCache.getTextureId(wrongSize));
		assertEquals(-1, MapPreviewCache.getTextureId(stored));
		// The IO thread reads in order, so once the second is there the first has been read too.
		await(() -> MapPreviewCache.getTextureId(stored) > 0);
		assertEquals(0xFF123456, GlStateManager.texture(MapPreviewCache.getTextureId(stored)).pixels[size * size - 1]);
		// The half-size file is never served, even after it has been read.
		assertEquals(-1, MapPreviewCache.getTextureId(wrongSize));
	}

	@Test
	void theFirstFailureDisablesTheCacheForTheSession() throws Exception {
		final MapDimension dimension = dimension("ftbchunks/blocked");
		// A file where the dimension's preview directory belongs makes the write fail.
		Files.createDirectories(previews().resolve("ftbchunks"));
		Files.writeString(previews().resolve("ftbchunks/blocked"), "");
		// The flag is private static and lasts the whole session, so it is reached by reflection
		// to reset it for other tests.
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
