/** Stand-in for Minecraft's StateDefinition: every combination of its properties' values as a state (stubs/, not the real class). */
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableList<S> states;

    /**
     * defaultState goes unused here, while Minecraft builds the state codec from it.
     */
    protected StateDefinition(Function<O, S> defaultState, O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : new TreeMap<>(properties).values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> more = new LinkedHashMap<>(combo);
                    more.put(property, value);
                    next.add(more);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        ImmutableList.Builder<S> built = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo);
            byValues.put(combo, state);
            built.add(state);
        }
        this.states = built.build();
        for (S state : states) {
            state.setSiblings(byValues);
        }
    }

    /** getPossibleStates */
    public ImmutableList<S> m_61056_() {
        return states;
    }

    /** any: the first state */
    public S m_61090_() {
        return states.get(0);
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> property : added) {
                // Only duplicate names are refused here, but Minecraft also rejects a badly formed
                // name, a property with fewer than two values and a badly named value.
                if (properties.putIfAbsent(property.m_61708_(), property) != null) {
                    throw new IllegalArgumentException(owner + " has already got a property named " + property.m_61708_());
                }
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            return new StateDefinition<>(defaultState, owner, factory, properties);
        }
    }
}
