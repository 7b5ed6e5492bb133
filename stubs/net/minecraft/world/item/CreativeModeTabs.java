/** Stand-in for Minecraft's CreativeModeTabs (stubs/, not the real class): the tab keys the mod names. */
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
	/** The building blocks tab. */
	public static final ResourceKey<CreativeModeTab> f_256788_ = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("building_blocks"));

	private CreativeModeTabs() {
	}
}
