/** Stand-in for Minecraft's MapColor: the colour a block shows on maps (stubs/, not the real class). */
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);

    /** col: the RGB colour */
    public final int f_283871_;

    public MapColor(int col) {
        this.f_283871_ = col;
    }
}
