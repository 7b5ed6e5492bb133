package standin.host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Host stand-in: plays Forge's part for an integrated client and no more. It boots once per JVM:
 * finds the mod and its event subscribers, constructs the mod, loads its COMMON config, runs common
 * setup; then drives a small server and the client tick.
 */
public final class Host {

	private static final Logger LOGGER = LogManager.getLogger("standin host");
	private static final IEventBus MOD_BUS = new EventBus();
	private static final List<ConfigFiles> CONFIGS = new ArrayList<>();
	private static MinecraftServer server;
	private static boolean booted;

	static {
		Path gameDir = Path.of(System.getProperty("standin.gamedir", "target/run")).toAbsolutePath();
		// A test run starts from a scratch game dir, before anything is written into it.
		if (Boolean.getBoolean("standin.fresh") && Files.isDirectory(gameDir)) {
			try (java.util.stream.Stream<Path> files = Files.walk(gameDir)) {
				for (Path path : files.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(path);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		FMLPaths.setGameDir(gameDir);
	}

	private Host() {
	}

	public static synchronized void boot() {
		if (booted) return;
		booted = true;
		try {
			Files.createDirectories(gameDir());
			List<ModScanner.Found> found = ModScanner.scan(java.util.Set.of(ModScanner.MOD, ModScanner.SUBSCRIBER));
			List<String> mods = new ArrayList<>();
			for (ModScanner.Found f : found) {
				if (ModScanner.MOD.equals(f.annotation())) {
					mods.add(f.className());
				} else if (onClient(f.values())) {
					IEventBus bus = "MOD".equals(f.values().get("bus")) ? MOD_BUS : MinecraftForge.EVENT_BUS;
					bus.register(Class.forName(f.className()));
				}
			}
			for (String mod : mods) {
				LOGGER.info("Constructing mod {}", mod);
				Class.forName(mod).getConstructor().newInstance();
			}
			for (ModConfig config : ModLoadingContext.get().getConfigs()) {
				if (config.getType() != ModConfig.Type.COMMON) continue;
				ConfigFiles files = new ConfigFiles(config, FMLPaths.CONFIGDIR.get().resolve(config.getFileName()), MOD_BUS);
				LOGGER.info("Loading config {}", files.file());
				files.load();
				CONFIGS.add(files);
			}
			FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
			MOD_BUS.post(setup);
			setup.runQueuedWork();
			LOGGER.info("Common setup done");
		} catch (Exception e) {
			throw new IllegalStateException("Host could not boot", e);
		}
	}

	private static boolean onClient(Map<String, Object> subscriber) {
		Object sides = subscriber.get("value");
		return sides == null || ((List<?>) sides).contains(Dist.CLIENT.name());
	}

	public static IEventBus forgeBus() {
		return MinecraftForge.EVENT_BUS;
	}

	public static IEventBus modBus() {
		return MOD_BUS;
	}

	/** Posts on the FORGE bus; returns whether the event ended cancelled. */
	public static boolean post(Event event) {
		return MinecraftForge.EVENT_BUS.post(event);
	}

	public static void setModLoaded(String modId, boolean loaded) {
		ModList.get().setLoaded(modId, loaded);
	}

	public static Path gameDir() {
		return FMLPaths.GAMEDIR.get();
	}

	public static Path configDir() {
		return FMLPaths.CONFIGDIR.get();
	}

	/**
	 * Writes one value ("section.key") into the mod's COMMON config file and reloads it, firing
	 * {@code ModConfigEvent.Reloading} before returning. Returns the previous value.
	 */
	public static Object setConfig(String path, Object value) {
		boot();
		try {
			return CONFIGS.get(0).set(path, value);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running server, created with an overworld on first use. */
	public static synchronized MinecraftServer server() {
		boot();
		if (server == null) {
			server = new MinecraftServer();
			server.addLevel(Level.f_46428_);
		}
		return server;
	}

	/** One server tick, firing the server, level and player tick events at START and END as the game does. */
	public static void tickServer() {
		MinecraftServer current = server();
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, current));
		current.tick();
		for (ServerLevel level : List.copyOf(current.getAllLevels())) {
			post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
			for (ServerPlayer player : List.copyOf(current.getPlayers())) {
				if (player.m_9236_() != level) continue;
				post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
				player.tick();
				post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
			}
			post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
		}
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, current));
	}

	public static void tickClient() {
		boot();
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** Stops the server: fires {@code ServerStoppedEvent}; the next {@link #server()} starts a new one. */
	public static synchronized void stopServer() {
		if (server == null) return;
		post(new ServerStoppedEvent(server));
		LOGGER.info("Server stopped");
		server = null;
	}
}
