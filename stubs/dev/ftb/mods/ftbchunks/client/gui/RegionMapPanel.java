package dev.ftb.mods.ftbchunks.client.gui;

import dev.ftb.mods.ftblibrary.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FTB Chunks' RegionMapPanel: the large map's panel of region tiles and icons (stubs/, not the real class). */
public class RegionMapPanel extends Widget {
	public final LargeMapScreen largeMap;
	private final List<Widget> widgets = new ArrayList<>();

	public RegionMapPanel(LargeMapScreen largeMap) {
		this.largeMap = largeMap;
	}

	public List<Widget> getWidgets() {
		return widgets;
	}

	/** Places the icons at the current zoom (pixels per 512-block region); one of 1 pixel or less is sized to 0. */
	public void alignWidgets() {
		final double scale = largeMap.zoom / 512D;
		for (Widget widget : widgets) {
			if (widget instanceof MapIconWidget icon) {
				final double scaledSize = Math.max(0D, icon.size * scale);
				final int size = scaledSize > 1D ? (int) scaledSize : 0;
				icon.setPosAndSize((int) (icon.x * scale) - size / 2, (int) (icon.z * scale) - size / 2, size, size);
			}
		}
	}
}
