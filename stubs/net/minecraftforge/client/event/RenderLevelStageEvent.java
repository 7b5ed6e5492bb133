/** Stand-in for Forge's RenderLevelStageEvent: fired on the Forge bus at each stage of drawing the level (stubs/, not the real class). */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
}
