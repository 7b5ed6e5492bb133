/** Stand-in for Immersive Aircraft's OverlayRenderer (stubs/, not the real class): the hotbar engine gauge, 18x18 centred on (width/2, height-37). */
package immersive_aircraft.client;

import immersive_aircraft.entity.EngineVehicle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class OverlayRenderer {
	public void renderAircraftGui(Minecraft client, GuiGraphics context, float tickDelta, EngineVehicle vehicle) {
		int x = client.m_91268_().m_85445_() / 2 - 9;
		int y = client.m_91268_().m_85446_() - 46;
		context.record("engine gauge", x, y, 18, 18);
	}
}
