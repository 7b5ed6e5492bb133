package standin.host;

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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Host stand-in: finds a mod's annotated classes ({@code @Mod}, {@code @Mod.EventBusSubscriber}, plug-in
 * markers) by reading the class files of every class-path root that holds a {@code META-INF/mods.toml}, as Forge
 * scans mod files. No class is loaded here, so mixin classes are never loaded as ordinary classes.
 */
public final class ModScanner {

	static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

	/** A scanned class: its name and the values of the annotation found on it. */
	public record Found(String className, String annotation, Map<String, Object> values) {
	}

	private ModScanner() {
	}

	/** Every class in the mod files that carries one of the given annotations (type descriptors). */
	public static List<Found> scan(Set<String> annotations) throws IOException, URISyntaxException {
		List<Found> found = new ArrayList<>();
		Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				String jar = url.getPath().substring("file:".length(), url.getPath().indexOf("!/"));
				try (FileSystem fs = FileSystems.newFileSystem(Path.of(jar))) {
					scanRoot(fs.getPath("/"), annotations, found);
				}
			} else {
				scanRoot(Path.of(url.toURI()).getParent().getParent(), annotations, found);
			}
		}
		return found;
	}

	private static void scanRoot(Path root, Set<String> annotations, List<Found> found) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				try (InputStream in = Files.newInputStream(file)) {
					new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG);
				}
				if (node.visibleAnnotations == null) continue;
				for (AnnotationNode annotation : node.visibleAnnotations) {
					if (annotations.contains(annotation.desc)) {
						found.add(new Found(Type.getObjectType(node.name).getClassName(), annotation.desc,
								values(annotation)));
					}
				}
			}
		}
	}

	/** Annotation values by name; an enum value is its constant's name, an array a list. */
	private static Map<String, Object> values(AnnotationNode annotation) {
		Map<String, Object> values = new java.util.HashMap<>();
		if (annotation.values == null) return values;
		for (int i = 0; i < annotation.values.size(); i += 2) {
			values.put((String) annotation.values.get(i), plain(annotation.values.get(i + 1)));
		}
		return values;
	}

	private static Object plain(Object value) {
		if (value instanceof String[] enumValue) return enumValue[1];
		if (value instanceof List<?> list) return list.stream().map(ModScanner::plain).toList();
		return value;
	}
}
