/** Stand-in for FancyMenu's RenderTranslationUtil (stubs/, not the real class): the translation it mirrors, per thread. */
package de.keksuccino.fancymenu.util.rendering;

import org.joml.Vector3f;

public class RenderTranslationUtil {
	private static final ThreadLocal<Vector3f> TRANSLATION = ThreadLocal.withInitial(Vector3f::new);

	public static void setActiveRenderTranslation_FancyMenu(float x, float y, float z) {
		TRANSLATION.get().set(x, y, z);
	}

	public static Vector3f getCurrentAdditionalRenderTranslation() {
		return new Vector3f(TRANSLATION.get());
	}
}
