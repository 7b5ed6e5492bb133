/** Stand-in for Iris's ShadowRenderingState (stubs/, not the real class): whether the shadow pass is being rendered, as its renderer set it. */
package net.irisshaders.iris.shadows;

public class ShadowRenderingState {
	private static boolean rendering;

	public static boolean areShadowsCurrentlyBeingRendered() {
		return rendering;
	}

	/** What Iris's shadow renderer sets around the shadow pass. */
	public static void setShadowsBeingRendered(boolean active) {
		rendering = active;
	}
}
