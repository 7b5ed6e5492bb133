/** Stand-in for Minecraft's Fluids (stubs/, not the real class). */
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    /** WATER */
    public static final Fluid f_76193_ = new Fluid("water");

    static {
        f_76193_.tags.add(FluidTags.f_13131_);
    }
}
