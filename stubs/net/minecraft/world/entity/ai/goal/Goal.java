/** Stand-in for Minecraft's Goal: an AI goal that is started and stopped (stubs/, not the real class). */
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void start() {
    }

    public void stop() {
    }
}
