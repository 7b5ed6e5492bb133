/** Stand-in for Minecraft's FluidState: a fluid type, source or falling (stubs/, not the real class). */
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid type;
    private final boolean falling;

    public FluidState(Fluid type, boolean falling) {
        this.type = type;
        this.falling = falling;
    }

    /** getType */
    public Fluid m_76152_() {
        return type;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return type == Fluids.EMPTY;
    }

    /** is: whether the fluid is in the tag */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return type.tags.contains(tag);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState f && f.type == type && f.falling == falling;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 2 + (falling ? 1 : 0);
    }

    @Override
    public String toString() {
        return type + (falling ? "[falling]" : "");
    }
}
