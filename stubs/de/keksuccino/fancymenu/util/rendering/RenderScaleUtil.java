/** Stand-in for FancyMenu's RenderScaleUtil (stubs/, not the real class): the render scale it mirrors, per thread. */
package de.keksuccino.fancymenu.util.rendering;

public class RenderScaleUtil {
	private static final ThreadLocal<Float> SCALE = ThreadLocal.withInitial(() -> 1.0F);

	public static void setActiveRenderScale_FancyMenu(float renderScale) {
		SCALE.set(renderScale);
	}

	public static float getCurrentAdditionalRenderScale() {
		return SCALE.get();
	}
}
