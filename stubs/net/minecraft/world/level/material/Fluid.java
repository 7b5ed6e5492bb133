/** Stand-in for Minecraft's Fluid: a fluid type and the tags it is in (stubs/, not the real class). */
package net.minecraft.world.level.material;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    public final Set<TagKey<Fluid>> tags = new HashSet<>();
    private final String name;

    public Fluid(String name) {
        this.name = name;
    }

    /** getSource: the source state of this fluid */
    public FluidState m_76068_(boolean falling) {
        return new FluidState(this, falling);
    }

    @Override
    public String toString() {
        return name;
    }
}
