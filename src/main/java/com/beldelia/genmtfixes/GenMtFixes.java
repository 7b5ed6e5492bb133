/*
 * Mod entry point; constructing it registers the common config spec with Forge's mod loading
 * context.
 */
package com.beldelia.genmtfixes;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(GenMtFixes.MOD_ID)
public final class GenMtFixes {
	public static final String MOD_ID = "genmtfixes";
	/**
	 * Logger whose name is the mod id followed by /aircraftpose.
	 */
	public static final Logger LOGGER_AO = LogManager.getLogger(MOD_ID + "/aircraftpose");

	public GenMtFixes() {
		ModLoadingContext.get().registerConfig(
			ModConfig.Type.COMMON,
			GenMtFixesConfig.SPEC);
	}
}
