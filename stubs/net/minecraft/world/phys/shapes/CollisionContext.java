/** Stand-in for Minecraft's CollisionContext (stubs/, not the real class). */
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    /** empty: the context of no entity */
    static CollisionContext m_82749_() {
        return EMPTY;
    }
}
