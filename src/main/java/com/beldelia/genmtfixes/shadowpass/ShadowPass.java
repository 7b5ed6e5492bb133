package com.beldelia.genmtfixes.shadowpass;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Detects whether the current render is a shader shadow pass, via Iris/Oculus's
 * {@code ShadowRenderingState.areShadowsCurrentlyBeingRendered()}.
 *
 * <p>The class may live under either of two package prefixes. This binds once to whichever exists,
 * with a {@code false} fallback so the game still runs without a shader mod -- in which case no
 * shadow pass can be in progress.
 *
 * <p>The method is static, so it is bound once as a {@link MethodHandle} and invoked with
 * {@code invokeExact}; a missing class or method is reported once instead of surfacing as a crash.
 */
public final class ShadowPass {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/shadowpass");

    private static final String[] CANDIDATES = {
            "net.irisshaders.iris.shadows.ShadowRenderingState",
            "net.coderbot.iris.shadows.ShadowRenderingState"
    };

    /**
     * Has the same ()boolean type as the target method, so the invokeExact call works whether or
     * not binding succeeded.
     */
    private static final MethodHandle FALLBACK = MethodHandles.constant(boolean.class, false);

    private static final MethodHandle IS_SHADOW_PASS = bind();

    /** Whether shadow-pass detection was bound to a shader mod's method. */
    private static final boolean AVAILABLE = IS_SHADOW_PASS != FALLBACK;

    private ShadowPass() {
    }

    /** True while a shadow pass is being rendered; false when unbound or if the call fails. */
    public static boolean active() {
        try {
            // invokeExact needs the boolean cast to match ()boolean exactly. A mismatch, or any
            // throw from the shader mod, is caught and answered as false.
            return (boolean) IS_SHADOW_PASS.invokeExact();
        } catch (Throwable t) {
            return false;
        }
    }

    /** Whether shadow-pass detection is bound. */
    public static boolean available() {
        return AVAILABLE;
    }

    private static MethodHandle bind() {
        // Candidates are tried in order and the first that binds wins. A class that is found but
        // cannot be bound logs a warning and falls through to the next prefix.
        for (String name : CANDIDATES) {
            try {
                // Passing false looks the class up without initialising it.
                Class<?> type = Class.forName(name, false, ShadowPass.class.getClassLoader());
                MethodHandle handle = MethodHandles.publicLookup().findStatic(type,
                        "areShadowsCurrentlyBeingRendered", MethodType.methodType(boolean.class));
                LOGGER.info("Shadow-pass detection bound to {}", name);
                return handle;
            } catch (ClassNotFoundException ignored) {
                // Not this prefix; try the next one.
            } catch (ReflectiveOperationException e) {
                LOGGER.warn("Found {} but could not bind areShadowsCurrentlyBeingRendered(); "
                        + "shadow-pass fixes are disabled", name, e);
            }
        }
        return FALLBACK;
    }
}
