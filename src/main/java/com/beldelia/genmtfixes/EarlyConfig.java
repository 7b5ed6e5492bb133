/*
 * Reads simple key = value pairs from TOML files in the config directory, so options are available
 * before the regular config loads. Each file is parsed once, on first use by values, and cached by
 * file name. getBoolean and getStringList look up the raw text and convert it, or return the
 * fallback when the key is absent.
 */
package com.beldelia.genmtfixes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Minimal TOML reader for options that must be read before the regular config is loaded.
 */
public final class EarlyConfig {

	/**
	 * Parsed key/value maps keyed by file name, guarded by the synchronized values method.
	 */
	private static final Map<String, Map<String, String>> FILES = new HashMap<>();

	private EarlyConfig() {
	}

	private static synchronized Map<String, String> values(String fileName) {
		Map<String, String> cached = FILES.get(fileName);
		if (cached != null) return cached;

		Map<String, String> parsed = new HashMap<>();
		try {
			Path file = FMLPaths.CONFIGDIR.get().resolve(fileName);
			for (String line : Files.readAllLines(file)) {
				String trimmed = line.trim();
				// Section headers are skipped, so a key repeated under another section overwrites
				// the earlier one.
				if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("[")) continue;
				int eq = trimmed.indexOf('=');
				if (eq <= 0) continue;
				parsed.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
			}
		} catch (Exception ignored) {
			// The config file is optional; a missing or unreadable file leaves the fallbacks in effect.
		}

		// The result is cached even when reading failed, so a missing file is not read again.
		FILES.put(fileName, parsed);
		return parsed;
	}

	public static boolean getBoolean(String key, boolean fallback) {
		return getBoolean("genmtfixes-common.toml", key, fallback);
	}

	public static boolean getBoolean(String fileName, String key, boolean fallback) {
		String raw = values(fileName).get(key);
		return raw == null ? fallback : Boolean.parseBoolean(raw);
	}

	public static List<String> getStringList(String key, List<String> fallback) {
		String raw = values("genmtfixes-common.toml").get(key);
		if (raw == null) return fallback;
		List<String> out = new ArrayList<>();
		// Brackets and quotes are stripped and the rest is split on commas; for example ["a", 'b']
		// gives [a, b], and [] gives an empty list rather than the fallback.
		for (String part : raw.replace("[", "").replace("]", "").split(",")) {
			String cleaned = part.trim().replace("\"", "").replace("'", "");
			if (!cleaned.isEmpty()) out.add(cleaned);
		}
		return out;
	}
}
