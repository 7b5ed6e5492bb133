/** Stand-in for Moonlight's PlatHelper (stubs/, not the mod's class): whether a mod is loaded, as Forge's mod list says. */
package net.mehvahdjukaar.moonlight.api.platform;

import net.minecraftforge.fml.ModList;

public final class PlatHelper {
	private PlatHelper() {
	}

	public static boolean isModLoaded(String modId) {
		return ModList.get().isLoaded(modId);
	}
}
