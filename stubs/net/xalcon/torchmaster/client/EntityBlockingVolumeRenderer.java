/**
 * Stand-in for Torchmaster's EntityBlockingVolumeRenderer (stubs/, not the real class): on each render
 * stage event it draws the box of every volume whose display is on; what it draws is recorded.
 */
package net.xalcon.torchmaster.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public class EntityBlockingVolumeRenderer {
    /** The torches whose volume display is on. */
    public static final Set<BlockPos> SHOWN = new LinkedHashSet<>();
    /** The volume boxes drawn, one entry per torch per event. */
    public static final List<BlockPos> DRAWN = new ArrayList<>();

    public static void onRenderLevelStageEvent(RenderLevelStageEvent event) {
        DRAWN.addAll(SHOWN);
    }
}
