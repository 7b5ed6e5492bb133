package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Forge's list of loaded mods (stubs/): answers for the mod ids the run says are present. */
public final class ModList {
	private static final ModList INSTANCE = new ModList();

	private final Set<String> loaded = new HashSet<>(Set.of("minecraft", "forge", "genmtfixes"));

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	public void setLoaded(String modId, boolean isLoaded) {
		if (isLoaded) loaded.add(modId);
		else loaded.remove(modId);
	}
}
