/** Stand-in for Minecraft's Property: a named block-state property with its possible values (stubs/, not the real class). */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** getPossibleValues */
    public abstract Collection<T> m_6908_();

    @Override
    public String toString() {
        return name;
    }
}
