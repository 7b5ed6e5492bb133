package com.beldelia.genmtfixes.shadowpass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.irisshaders.iris.shadows.ShadowRenderingState;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.VerticalFacing;
import net.p3pp3rf1y.sophisticatedstorage.client.render.LimitedBarrelRenderer;

import org.junit.jupiter.api.Test;

import standin.host.Host;

/** Barrel item counts and Font text are not drawn during the shadow pass. */
class ShadowPassTest {

	private final LimitedBarrelRenderer renderer = new LimitedBarrelRenderer();
	private final LimitedBarrelBlockEntity barrel = new LimitedBarrelBlockEntity(new BlockPos(0, 0, 0), null);
	private final Font font = new Font();

	@Test
	void countsAndTextAreSkippedOnlyDuringTheShadowPassWhileEnabled() {
		Host.tickClient();
		try {
			ShadowRenderingState.setShadowsBeingRendered(true);
			assertEquals(0, draw());
			assertTrue(renderer.countsDrawn.isEmpty());
			assertTrue(font.drawn.isEmpty());

			ShadowRenderingState.setShadowsBeingRendered(false);
			assertEquals(22, draw());
			assertEquals(List.of(barrel), renderer.countsDrawn);
			assertEquals(List.of("sign", "64"), font.drawn);

			ShadowRenderingState.setShadowsBeingRendered(true);
			Host.setConfig("shadow_pass.skipText", false);
			Host.setConfig("shadow_pass.skipLimitedBarrelItemCounts", false);
			Host.tickClient();
			assertEquals(22, draw());
			assertEquals(2, renderer.countsDrawn.size());
			assertEquals(4, font.drawn.size());
		} finally {
			ShadowRenderingState.setShadowsBeingRendered(false);
			Host.setConfig("shadow_pass.skipText", true);
			Host.setConfig("shadow_pass.skipLimitedBarrelItemCounts", true);
			Host.tickClient();
		}
	}

	private int draw() {
		renderer.renderItemCounts(barrel, new PoseStack(), null, false, Direction.NORTH, VerticalFacing.NO, 0);
		font.drawInBatch8xOutline(() -> "sign", 0, 0, 0, 0, null, null, 0);
		return font.drawInBatch("64", 10, 0, 0, false, null, null, Font.DisplayMode.NORMAL, 0, 0);
	}

	@Test
	void withoutAShaderModNoShadowPassIsSeen() throws Exception {
		ClassLoader withoutIris = new ClassLoader(getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.endsWith(".ShadowRenderingState")) throw new ClassNotFoundException(name);
				if (!name.equals(ShadowPass.class.getName())) return super.loadClass(name, resolve);
				try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] bytes = in.readAllBytes();
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		};
		Class<?> isolated = withoutIris.loadClass(ShadowPass.class.getName());
		try {
			ShadowRenderingState.setShadowsBeingRendered(true);
			assertTrue(ShadowPass.active());
			assertFalse((boolean) isolated.getMethod("available").invoke(null));
			assertFalse((boolean) isolated.getMethod("active").invoke(null));
		} finally {
			ShadowRenderingState.setShadowsBeingRendered(false);
		}
	}
}
