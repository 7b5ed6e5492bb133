/** Stand-in for Minecraft's Mth: only the int clamp (stubs/, not the real class). */
package net.minecraft.util;

public class Mth {
    /** clamp */
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
