/*
 * Checks that FancyMenu's render scale and translation setters are ignored while the client has
 * neither a screen nor an overlay open. The current screen and overlay are saved first and put
 * back in finally, since the test overwrites both.
 */
package com.beldelia.genmtfixes.fancymenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.platform.Window;

import de.keksuccino.fancymenu.util.rendering.RenderScaleUtil;
import de.keksuccino.fancymenu.util.rendering.RenderTranslationUtil;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;

import standin.host.Host;

/** FancyMenu's scale and translation stores are skipped while no screen and no overlay are open. */
class FancyMenuTrackingTest {

	@Test
	void storesAreSkippedAndTheScaleReadsOneWhileIdle() {
		Host.tickClient();
		// Reuses an existing client if there is one.
		Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new Window(854, 480));
		Screen screen = mc.f_91080_;
		Overlay overlay = mc.m_91265_();
		try {
			mc.f_91080_ = new Screen() { };
			mc.setOverlay(null);
			RenderScaleUtil.setActiveRenderScale_FancyMenu(2F);
			RenderTranslationUtil.setActiveRenderTranslation_FancyMenu(3, 4, 5);
			assertEquals(2F, RenderScaleUtil.getCurrentAdditionalRenderScale());

			mc.f_91080_ = null;
			RenderScaleUtil.setActiveRenderScale_FancyMenu(4F);
			RenderTranslationUtil.setActiveRenderTranslation_FancyMenu(6, 7, 8);
			// While idle the scale reads 1, yet the translation still holds 3, 4, 5 from the last
			// accepted store.
			assertEquals(1F, RenderScaleUtil.getCurrentAdditionalRenderScale());
			assertEquals(new Vector3f(3, 4, 5), RenderTranslationUtil.getCurrentAdditionalRenderTranslation());

			mc.setOverlay(new Overlay() { });
			RenderScaleUtil.setActiveRenderScale_FancyMenu(4F);
			// An overlay with no screen is enough for stores to be taken again.
			assertEquals(4F, RenderScaleUtil.getCurrentAdditionalRenderScale());
		} finally {
			mc.f_91080_ = screen;
			mc.setOverlay(overlay);
		}
	}
}
