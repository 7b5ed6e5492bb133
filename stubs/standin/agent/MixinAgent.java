/*
 * premain keeps a set order: Mixin is bootstrapped and configured, the environment is moved
 * through INIT and DEFAULT by reflection, and only then is the transformer built from the factory
 * AgentMixinService kept from offer, before the class-file transformer is installed.
 */
package standin.agent;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Host stand-in: the Java agent that runs Mixin without Forge. It registers every mixin config named by
 * a jar manifest's {@code MixinConfigs} entry or by the agent argument (comma separated), then hands
 * every class the JVM loads to Mixin. A class Mixin cannot patch is replaced by one whose static
 * initialiser throws, so a mixin that cannot apply makes its target fail to load, loudly.
 */
public final class MixinAgent {

	private static IMixinTransformer transformer;

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		for (String config : configs(args)) {
			Mixins.addConfiguration(config);
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = AgentMixinService.transformerFactory().createTransformer();
		instrumentation.addTransformer(new Transformer());
	}

	private static Set<String> configs(String args) throws Exception {
		Set<String> configs = new LinkedHashSet<>();
		if (args != null) {
			for (String name : args.split(",")) {
				if (!name.isBlank()) configs.add(name.trim());
			}
		}
		Enumeration<URL> manifests = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
		while (manifests.hasMoreElements()) {
			try (InputStream in = manifests.nextElement().openStream()) {
				String named = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
				if (named != null) {
					for (String name : named.split(",")) configs.add(name.trim());
				}
			}
		}
		return configs;
	}

	private static final class Transformer implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
				ProtectionDomain domain, byte[] bytes) {
			if (loader == null || internalName == null || redefined != null || skipped(internalName)) {
				return null;
			}
			String name = internalName.replace('/', '.');
			try {
				byte[] out = transformer.transformClassBytes(name, name, bytes);
				// Returning null tells the JVM the class is unchanged; classes of the bootstrap
				// loader, redefinitions and the skipped packages never reach Mixin.
				return out == bytes ? null : out;
			} catch (Throwable t) {
				System.err.println("[mixin agent] could not transform " + name);
				t.printStackTrace();
				return failingClass(internalName, t);
			}
		}

		private static boolean skipped(String internalName) {
			return internalName.startsWith("java/") || internalName.startsWith("jdk/")
					|| internalName.startsWith("sun/") || internalName.startsWith("org/spongepowered/")
					|| internalName.startsWith("org/objectweb/") || internalName.startsWith("standin/agent/")
					|| internalName.startsWith("org/junit/") || internalName.startsWith("org/apache/");
		}
	}

	/** A class of the same name whose static initialiser throws, carrying the transformer's message. */
	static byte[] failingClass(String internalName, Throwable cause) {
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
		cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, internalName, null, "java/lang/Object", null);
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
		mv.visitCode();
		mv.visitTypeInsn(Opcodes.NEW, "java/lang/Error");
		mv.visitInsn(Opcodes.DUP);
		mv.visitLdcInsn("Mixin could not transform " + internalName.replace('/', '.') + ": " + cause);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Error", "<init>", "(Ljava/lang/String;)V", false);
		mv.visitInsn(Opcodes.ATHROW);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
		cw.visitEnd();
		return cw.toByteArray();
	}
}
