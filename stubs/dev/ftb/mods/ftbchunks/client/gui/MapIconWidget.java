package dev.ftb.mods.ftbchunks.client.gui;

import dev.ftb.mods.ftblibrary.ui.Widget;

/** Stand-in for FTB Chunks' MapIconWidget: an icon at a world position whose size, in blocks, scales with zoom (stubs/, not the real class). */
public class MapIconWidget extends Widget {
	public final double x, z, size;

	public MapIconWidget(double x, double z, double size) {
		this.x = x;
		this.z = z;
		this.size = size;
	}
}
