package dev.ftb.mods.ftbchunks.client.gui;

import net.minecraft.util.Mth;

/** Stand-in for FTB Chunks' LargeMapScreen: its zoom (pixels per region, a power of two, 1..1024) and its region panel (stubs/, not the real class). */
public class LargeMapScreen {
	public int zoom = 256;
	private final RegionMapPanel regionPanel = new RegionMapPanel(this);

	public RegionMapPanel getRegionPanel() {
		return regionPanel;
	}

	/** Doubles the zoom for a positive step, halves it otherwise, within 1..1024. */
	public void addZoom(double up) {
		zoom = Mth.m_14045_(up > 0D ? zoom * 2 : zoom / 2, 1, 1024);
	}
}
