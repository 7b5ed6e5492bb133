package dev.ftb.mods.ftblibrary.icon;

/** Stand-in for FTB Library's Color4I: one packed ARGB colour (stubs/, not the real class). */
public final class Color4I {
	public static final Color4I WHITE = new Color4I(0xFFFFFFFF);

	public final int argb;

	public Color4I(int argb) {
		this.argb = argb;
	}
}
