package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge's mod loading context (stubs/): collects the configs a mod registers. */
public final class ModLoadingContext {
	/**
	 * There is one shared instance with a fixed mod id until it is changed. Forge instead keeps
	 * one per thread and sets it to the mod being loaded.
	 */
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	private final List<ModConfig> configs = new ArrayList<>();
	private String activeModId = "genmtfixes";

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void setActiveModId(String modId) {
		activeModId = modId;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		registerConfig(type, spec, activeModId + "-" + type.name().toLowerCase() + ".toml");
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
		configs.add(new ModConfig(type, spec, activeModId, fileName));
	}

	public List<ModConfig> getConfigs() {
		return Collections.unmodifiableList(configs);
	}
}
