package standin.host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Host stand-in: loads a registered config file with night-config, as Forge does. A missing file or
 * value, or one of the wrong type or out of range, is written back with its default and the spec's
 * comments; a later change of the file on disk reloads it and fires {@code ModConfigEvent.Reloading}.
 */
final class ConfigFiles {

	private final ModConfig modConfig;
	private final Path file;
	private final IEventBus modBus;
	private CommentedFileConfig config;
	private String loadedText;

	ConfigFiles(ModConfig modConfig, Path file, IEventBus modBus) {
		this.modConfig = modConfig;
		this.file = file;
		this.modBus = modBus;
	}

	Path file() {
		return file;
	}

	synchronized void load() throws IOException {
		Files.createDirectories(file.getParent());
		config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder()
				.writingMode(WritingMode.REPLACE).build();
		config.load();
		correct();
		modConfig.getSpec().setConfig(config);
		modBus.post(new ModConfigEvent.Loading(modConfig));
		watch();
	}

	/** Writes defaults for missing or invalid values, and the spec's comments; saves the file. */
	private void correct() throws IOException {
		ForgeConfigSpec spec = modConfig.getSpec();
		for (Map.Entry<List<String>, String> section : spec.getSectionComments().entrySet()) {
			if (!(config.get(section.getKey()) instanceof com.electronwill.nightconfig.core.Config)) {
				config.set(section.getKey(), config.createSubConfig());
			}
			config.setComment(section.getKey(), " " + section.getValue().replace("\n", "\n "));
		}
		for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
			if (!value.test(config.get(value.getPath()))) {
				config.set(value.getPath(), value.getDefault());
			}
			if (value.getComment() != null) {
				config.setComment(value.getPath(), " " + value.getComment().replace("\n", "\n "));
			}
		}
		// Written beside the file and moved into place, so a reader never sees half a file.
		Path temp = file.resolveSibling(file.getFileName() + ".tmp");
		new TomlWriter().write(config, temp, WritingMode.REPLACE);
		Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		loadedText = Files.readString(file);
	}

	/** Watches the config folder; a file written in place or moved into place is reloaded. */
	private void watch() throws IOException {
		WatchService service = file.getFileSystem().newWatchService();
		file.getParent().register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
		Thread watcher = new Thread(() -> {
			while (true) {
				WatchKey key;
				try {
					key = service.take();
				} catch (InterruptedException e) {
					return;
				}
				boolean changed = key.pollEvents().stream().anyMatch(e -> file.getFileName().equals(e.context()));
				key.reset();
				if (!changed) continue;
				try {
					changedOnDisk();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, "config watcher");
		watcher.setDaemon(true);
		watcher.start();
	}

	private void changedOnDisk() {
		try {
			// Lets a writer finish before the file is read.
			Thread.sleep(100);
			synchronized (this) {
				if (!Files.exists(file)) return;
				String text = Files.readString(file);
				if (Objects.equals(text, loadedText)) return;
				try {
					new TomlParser().parse(text);
				} catch (ParsingException e) {
					// Half written, or not TOML: keep what is loaded until the next change.
					return;
				}
				config.load();
				correct();
			}
			modBus.post(new ModConfigEvent.Reloading(modConfig));
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets one value, saves the file and fires the reload at once; returns the previous value. */
	Object set(String path, Object value) throws IOException {
		Object previous;
		synchronized (this) {
			previous = config.get(path);
			config.set(path, value);
			correct();
		}
		modBus.post(new ModConfigEvent.Reloading(modConfig));
		return previous;
	}
}
