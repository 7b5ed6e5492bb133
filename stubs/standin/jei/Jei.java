package standin.jei;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for JEI's plugin loading (stubs/, not JEI): finds every {@code @JeiPlugin} class in the mod files
 * by reading their class files (a mod file is a class-path root with {@code META-INF/mods.toml}), constructs
 * each, calls its subtype and extra-ingredient registration, and keeps what they register.
 */
public final class Jei {
	private static final String PLUGIN = "Lmezz/jei/api/JeiPlugin;";

	private final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
	private final List<ItemStack> extraStacks = new ArrayList<>();

	private Jei() {
	}

	/** Loads every plugin, as JEI does when the client joins a world. */
	public static Jei start() throws Exception {
		Jei jei = new Jei();
		List<IModPlugin> plugins = new ArrayList<>();
		for (String name : findPlugins()) {
			plugins.add((IModPlugin) Class.forName(name).getConstructor().newInstance());
		}
		plugins.forEach(p -> p.registerItemSubtypes(jei.interpreters::put));
		plugins.forEach(p -> p.registerExtraIngredients(jei.extraStacks::addAll));
		return jei;
	}

	/** The subtype key JEI gives the stack: "" when its item has no interpreter. */
	public String subtypeOf(ItemStack stack) {
		IIngredientSubtypeInterpreter<ItemStack> interpreter = interpreters.get(stack.m_41720_());
		return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
	}

	public List<ItemStack> extraStacks() {
		return extraStacks;
	}

	private static List<String> findPlugins() throws IOException, URISyntaxException {
		List<String> found = new ArrayList<>();
		Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				String jar = url.getPath().substring("file:".length(), url.getPath().indexOf("!/"));
				try (FileSystem fs = FileSystems.newFileSystem(Path.of(jar))) {
					scan(fs.getPath("/"), found);
				}
			} else {
				scan(Path.of(url.toURI()).getParent().getParent(), found);
			}
		}
		return found;
	}

	private static void scan(Path root, List<String> found) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				try (InputStream in = Files.newInputStream(file)) {
					new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG);
				}
				if (node.visibleAnnotations == null) continue;
				for (AnnotationNode annotation : node.visibleAnnotations) {
					if (PLUGIN.equals(annotation.desc)) found.add(Type.getObjectType(node.name).getClassName());
				}
			}
		}
	}
}
