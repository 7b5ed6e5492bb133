/*
 * Tests LargeMapScreen changes: a zoom-out floor taken from the mapped regions, a minimum drawn
 * size for icons that also keeps them from being culled, and one lock shared by every MapManager
 * over the block colour tables. screen lays out a panel of region tiles plus one icon, and
 * zoomAfter applies one zoom step from a chosen zoom. Config switches are restored in finally.
 */
package com.beldelia.genmtfixes.ftbchunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbchunks.client.gui.LargeMapScreen;
import dev.ftb.mods.ftbchunks.client.gui.MapIconWidget;
import dev.ftb.mods.ftbchunks.client.gui.MapTileWidget;
import dev.ftb.mods.ftbchunks.client.map.MapDimension;
import dev.ftb.mods.ftbchunks.client.map.MapManager;
import dev.ftb.mods.ftblibrary.math.XZ;
import dev.ftb.mods.ftblibrary.ui.Widget;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.host.Host;

class LargeMapTest {

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	/** A large map on an 800x600 panel showing the regions x0..x1, z0..z1, and one icon. */
	static LargeMapScreen screen(int x0, int x1, int z0, int z1) {
		final LargeMapScreen screen = new LargeMapScreen();
		screen.getRegionPanel().setPosAndSize(0, 0, 800, 600);
		final MapDimension dimension = new MapDimension(new MapManager(), Path.of("large"));
		for (int x = x0; x <= x1; x++) {
			for (int z = z0; z <= z1; z++) {
				screen.getRegionPanel().getWidgets().add(new MapTileWidget(dimension.getRegion(new XZ(x, z))));
			}
		}
		// Added after all tiles, so with one region the tile is widget 0 and the icon is widget 1.
		screen.getRegionPanel().getWidgets().add(new MapIconWidget(100, 100, 16));
		return screen;
	}

	static int zoomAfter(LargeMapScreen screen, int zoom, double step) {
		screen.zoom = zoom;
		screen.addZoom(step);
		return screen.zoom;
	}

	@Test
	void zoomingOutStopsWhereTheMappedRegionsFillThePanel() {
		// 4x3 regions fit an 800x600 panel at 200 pixels a region: half of it, 100, floors to 64.
		final LargeMapScreen screen = screen(-2, 1, 0, 2);
		// A step out halves the zoom, 128 to 64; from 64 the next step is held at the floor.
		assertEquals(64, zoomAfter(screen, 128, -1));
		assertEquals(64, zoomAfter(screen, 64, -1));
		// The floor does not cap zooming in: 512 doubles to 1024.
		assertEquals(1024, zoomAfter(screen, 512, 1));
		final Object old = Host.setConfig("map_previews.clampZoomToMappedExtent", false);
		try {
			// With the clamp off, stock halving goes under the floor: 64 to 32.
			assertEquals(32, zoomAfter(screen, 64, -1));
		} finally {
			Host.setConfig("map_previews.clampZoomToMappedExtent", old);
		}
	}

	@Test
	void theZoomFloorIsAPowerOfTwoFromTheMappedExtent() {
		// One region: 600 to fit, 300 halved, 256 as a power of two.
		assertEquals(256, zoomAfter(screen(5, 5, 5, 5), 256, -1));
		// Ten regions in a row: 80 to fit, 40 halved, 32.
		assertEquals(32, zoomAfter(screen(0, 9, 0, 0), 32, -1));
		// No regions: the stock floor of 1.
		final LargeMapScreen empty = new LargeMapScreen();
		empty.getRegionPanel().setPosAndSize(0, 0, 800, 600);
		assertEquals(1, zoomAfter(empty, 2, -1));
	}

	@Test
	void zoomScaledIconsKeepTheMinimumSizeAndAreNeverCulled() {
		// 16 blocks at 16 pixels a region is half a pixel: stock sizes it to 0.
		final LargeMapScreen screen = screen(0, 0, 0, 0);
		screen.zoom = 16;
		final Widget icon = screen.getRegionPanel().getWidgets().get(1);
		final Widget tile = screen.getRegionPanel().getWidgets().get(0);
		// Realigned after setting the zoom so that widget sizes reflect it.
		screen.getRegionPanel().alignWidgets();
		assertEquals(6, icon.width);
		assertTrue(icon.collidesWith(1000, 1000, 10, 10));
		// At a box far off the region, the tile is culled while the icon still collides.
		assertFalse(tile.collidesWith(1000, 1000, 10, 10));
		final Object old = Host.setConfig("map_previews.iconMinimumSizePixels", 0);
		try {
			screen.getRegionPanel().alignWidgets();
			assertEquals(0, icon.width);
			assertFalse(icon.collidesWith(1000, 1000, 10, 10));
		} finally {
			Host.setConfig("map_previews.iconMinimumSizePixels", old);
		}
	}

	@Test
	void blockColourTablesAreTouchedUnderOneLockSharedByAllManagers() throws Exception {
		final MapManager first = new MapManager();
		final int stone = first.getBlockColorIndex("minecraft:stone");
		assertEquals(stone, first.getBlockColorIndex("minecraft:stone"));
		assertSame(first.getBlockColor(stone), first.getBlockColor(stone));

		// Read with a null receiver, so the lock is static and is one object across all managers.
		final Field field = MapManager.class.getDeclaredField("genmtfixes$colourCacheLock");
		field.setAccessible(true);
		final Thread other = new Thread(() -> new MapManager().getBlockColorIndex("minecraft:dirt"));
		synchronized (field.get(null)) {
			other.start();
			// Polls up to 200 times at 25 ms, about 5 seconds, for the other thread to block on
			// the held lock.
			for (int i = 0; i < 200 && other.getState() != Thread.State.BLOCKED; i++) {
				Thread.sleep(25);
			}
			assertEquals(Thread.State.BLOCKED, other.getState());
		}
		// Once the monitor is released, the other thread must finish within 5 seconds.
		other.join(5000);
		assertFalse(other.isAlive());
	}
}
