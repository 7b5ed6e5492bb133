package com.beldelia.genmtfixes.railways;

import com.beldelia.genmtfixes.client.ClientTickState;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Detects whether the client's camera entity is a Create: Steam 'n' Rails conductor.
 *
 * <p>The conductor class is resolved by name only, so the game still runs when Steam 'n' Rails is
 * absent; in that case the check always answers {@code false}.
 */
public final class ConductorCamera {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/railways");

    private static final String CONDUCTOR_CLASS_NAME = "com.railwayteam.railways.content.conductor.ConductorEntity";

    /**
     * Resolved once, when the class loads; null when Steam 'n' Rails is absent, and every check
     * then answers false.
     */
    private static final Class<?> CONDUCTOR = resolve();

    /** The last camera entity class found not to be a conductor, so repeat checks can skip the instance test. */
    private static Class<?> knownNotConductor;

    private ConductorCamera() {
    }

    public static boolean isPlayerMountedOnCamera() {
        Entity camera = Minecraft.m_91087_().f_91075_;
        if (camera == null) {
            return false;
        }
        if (!ClientTickState.conductorCameraCacheEnabled()) {
            return CONDUCTOR != null && CONDUCTOR.isInstance(camera);
        }

        Class<?> entityClass = camera.getClass();
        // Only one non-conductor class is remembered. A different camera class replaces it, and a
        // conductor result is never cached.
        if (entityClass == knownNotConductor) {
            return false;
        }
        if (CONDUCTOR != null && CONDUCTOR.isInstance(camera)) {
            return true;
        }
        knownNotConductor = entityClass;
        return false;
    }

    private static Class<?> resolve() {
        try {
            // Passing false looks the class up without running its static initialisers.
            return Class.forName(CONDUCTOR_CLASS_NAME, false, ConductorCamera.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            LOGGER.warn("{} not found; treating the conductor camera as never mounted", CONDUCTOR_CLASS_NAME);
            return null;
        }
    }
}
