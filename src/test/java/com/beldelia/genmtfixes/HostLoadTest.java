/*
 * Checks against the booted host that genmtfixes-common.toml is written with every spec value at
 * its default. It also checks that edits to the file reach GenMtFixesConfig through reload events,
 * with out-of-range values reset to the default, and that EarlyConfig reads booleans and string
 * lists with fallbacks. The file path is set once in boot and shared by all tests, and the edit
 * test restores the original text before it ends.
 */
package com.beldelia.genmtfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import standin.host.Host;

/** The mod loads through the host, writes its config, and follows edits of the file. */
class HostLoadTest {

	private static Path file;

	@BeforeAll
	static void boot() {
		Host.boot();
		file = Host.configDir().resolve("genmtfixes-common.toml");
	}

	@Test
	void writesEveryValueAtItsDefault() throws Exception {
		String text = Files.readString(file);
		assertTrue(text.contains("[entity_section_threading]"), text);
		assertTrue(text.contains("[map_previews]"), text);
		try (CommentedFileConfig written = CommentedFileConfig.of(file)) {
			written.load();
			assertEquals(true, written.get("entity_section_threading.enabled"));
			assertEquals(128, written.<Number>get("map_previews.previewSizePixels").intValue());
			// Numbers are compared as doubles because the value read back from the file need not
			// be the same boxed type as the spec default.
			for (ForgeConfigSpec.ConfigValue<?> value : GenMtFixesConfig.SPEC.getValues()) {
				Object raw = written.get(value.getPath());
				Object expected = value.getDefault();
				if (expected instanceof Number n) {
					assertEquals(n.doubleValue(), ((Number) raw).doubleValue(), String.join(".", value.getPath()));
				} else {
					assertEquals(expected, raw, String.join(".", value.getPath()));
				}
			}
		}
	}

	@Test
	void fileEditsReachTheConfigAndOutOfRangeComesBackAsDefault() throws Exception {
		AtomicInteger reloads = new AtomicInteger();
		// Each ModConfigEvent.Reloading on the mod bus bumps the counter. Each waitFor below waits
		// for an exact count, so an edit that caused more than one reload would time out.
		Host.modBus().addListener(EventPriority.NORMAL, false, ModConfigEvent.Reloading.class,
				e -> reloads.incrementAndGet());
		String original = Files.readString(file);
		try {
			write(original.replace("previewSizePixels = 128", "previewSizePixels = 64"));
			waitFor(() -> reloads.get() == 1);
			assertEquals(64, GenMtFixesConfig.mapPreviewSize());

			// 100000 is outside the allowed range, so the value reads back as the default 128 and
			// the file itself is rewritten with 128.
			write(original.replace("previewSizePixels = 128", "previewSizePixels = 100000"));
			waitFor(() -> reloads.get() == 2);
			assertEquals(128, GenMtFixesConfig.mapPreviewSize());
			assertTrue(read(file).contains("previewSizePixels = 128"));
		} finally {
			// Restoring the original text triggers another reload; waiting for 128 lets later
			// tests start from the default.
			write(original);
			waitFor(() -> GenMtFixesConfig.mapPreviewSize() == 128);
		}
	}

	@Test
	void earlyConfigReadsTheFileAndKeepsFallbacks() throws Exception {
		// The keys are asked for without their [a] section. A string value gives false rather than
		// the fallback, while a missing key or a missing file gives the fallback.
		Files.writeString(Host.configDir().resolve("early-test.toml"), "[a]\nflag = true\nother = \"x\"\n");
		assertTrue(EarlyConfig.getBoolean("early-test.toml", "flag", false));
		assertFalse(EarlyConfig.getBoolean("early-test.toml", "other", true));
		assertTrue(EarlyConfig.getBoolean("early-test.toml", "missing", true));
		assertTrue(EarlyConfig.getBoolean("no-such-file.toml", "flag", true));
		// getStringList takes no file name; extraWaterloggingBlockClasses must already hold a
		// non-empty list in the config written at boot.
		assertEquals(List.of("fallback"), EarlyConfig.getStringList("noSuchKey", List.of("fallback")));
		assertFalse(EarlyConfig.getStringList("extraWaterloggingBlockClasses", List.of()).isEmpty());
	}

	/** Writes the file as an editor does: a whole new file moved into place. */
	private static void write(String text) throws java.io.IOException {
		// The text goes to edit.tmp beside the file and is moved over it atomically, so a watcher
		// never sees a half-written file.
		Path temp = Files.writeString(file.resolveSibling("edit.tmp"), text);
		Files.move(temp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING,
				java.nio.file.StandardCopyOption.ATOMIC_MOVE);
	}

	private static String read(Path path) {
		try {
			return Files.readString(path);
		} catch (Exception e) {
			return "";
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms up to 600 times, about 30 seconds, then asserts once more so that a
		// timeout fails with a message.
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean(), "condition not reached in time");
	}
}
