/*
 * Checks that Stone Zone's refusal of stone block names follows each early-config path in turn: no
 * refusal without framedblocks loaded, the plain blacklist once it is loaded, then narrowing by
 * always-allowed suffixes, then deferring to the EveryCompat file, then the fix switched off. Each
 * config write clears EarlyConfig's static cache so the next lookup re-reads the files. The
 * finally block puts back only the keys that were changed, deletes the EveryCompat file and
 * restores the cached entries, so later tests see the earlier state.
 */
package com.beldelia.genmtfixes.stonezone;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.beldelia.genmtfixes.EarlyConfig;

import net.mehvahdjukaar.stone_zone.misc.HardcodedBlockType;
import standin.host.Host;

/**
 * Stone Zone's FramedBlocks blacklist, gated by the early config. EarlyConfig reads each file once per JVM, so
 * this test empties its cache before each path (as a fresh start would find it) and puts the cache back after.
 */
class StoneZoneFramedBlocksTest {

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Map<String, String>> earlyConfigCache() throws ReflectiveOperationException {
		// getDeclaredField also finds non-public fields, and setAccessible lets get read one;
		// get(null) works only because FILES is static.
		Field files = EarlyConfig.class.getDeclaredField("FILES");
		files.setAccessible(true);
		return (Map<String, Map<String, String>>) files.get(null);
	}

	/** Sets a value in the config file and starts EarlyConfig afresh. */
	private static Object set(Map<String, Map<String, String>> cache, String key, Object value) {
		// The old value is returned so the caller can restore it. Clearing the cache afterwards is
		// what makes EarlyConfig see the new key, since it reads each file once.
		Object previous = Host.setConfig("stonezone." + key, value);
		cache.clear();
		return previous;
	}

	private static boolean refused(String blockName) {
		return HardcodedBlockType.isStoneBlockAlreadyRegistered(blockName);
	}

	@Test
	void framedBlocksBlacklistFollowsEachEarlyConfigPath() throws Exception {
		Map<String, Map<String, String>> cache = earlyConfigCache();
		// The snapshot is taken before any clear, so entries other tests loaded can be put back
		// afterwards.
		Map<String, Map<String, String>> saved = new HashMap<>(cache);
		Path everyCompat = Host.configDir().resolve("everycomp-hazardous.toml");
		// These stay null until set runs, so a failure partway through restores only the keys
		// already changed.
		Object suffixes = null;
		Object honour = null;
		Object fixEnabled = null;
		try {
			cache.clear();
			assertFalse(refused("andesite_slab"));

			// With the default suffix list, andesite_slab is refused and andesite_pillar is not.
			// Setting the list to slab and wall below flips both, so the new list replaces
			// whatever let the pillar through.
			Host.setModLoaded("framedblocks", true);
			assertTrue(refused("andesite_slab"));
			assertFalse(refused("andesite_pillar"));

			suffixes = set(cache, "framedBlocksAlwaysAllowSuffixes", List.of("slab", "wall"));
			assertFalse(refused("andesite_slab"));
			assertFalse(refused("andesite_wall"));
			assertTrue(refused("andesite_pillar"));

			// Honouring EveryCompat refuses the slab again despite its allowed suffix, while the
			// EveryCompat file does not exist yet.
			honour = set(cache, "framedBlocksHonourEveryCompatConfig", true);
			assertTrue(refused("andesite_slab"));
			Files.writeString(everyCompat, "[general]\nenable_framed_blocks_blacklist = false\n");
			// The cache is cleared again because the EveryCompat file was written after
			// EarlyConfig last read it. Otherwise the stale no-file view would stay.
			cache.clear();
			assertFalse(refused("andesite_pillar"));

			fixEnabled = set(cache, "framedBlocksFixEnabled", false);
			assertTrue(refused("andesite_slab"));
			assertFalse(refused("andesite_bricks"));
		} finally {
			if (fixEnabled != null) Host.setConfig("stonezone.framedBlocksFixEnabled", fixEnabled);
			if (honour != null) Host.setConfig("stonezone.framedBlocksHonourEveryCompatConfig", honour);
			if (suffixes != null) Host.setConfig("stonezone.framedBlocksAlwaysAllowSuffixes", suffixes);
			Files.deleteIfExists(everyCompat);
			Host.setModLoaded("framedblocks", false);
			// Clearing before putAll drops anything this test loaded, leaving exactly the saved
			// entries.
			cache.clear();
			cache.putAll(saved);
		}
	}
}
