/** Stand-in for Minecraft's OpenDoorGoal: opens its door when started and closes it when stopped (stubs/, not the real class). */
package net.minecraft.world.entity.ai.goal;

public class OpenDoorGoal extends Goal {
    /** closeDoor */
    private final boolean f_25675_;
    private boolean doorOpen;

    public OpenDoorGoal(boolean closeDoor) {
        this.f_25675_ = closeDoor;
    }

    @Override
    public void start() {
        doorOpen = true;
    }

    @Override
    public void stop() {
        doorOpen = false;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }
}
