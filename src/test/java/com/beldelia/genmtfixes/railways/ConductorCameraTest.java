package com.beldelia.genmtfixes.railways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import com.mojang.blaze3d.platform.Window;
import com.railwayteam.railways.content.conductor.ClientHandler;
import com.railwayteam.railways.content.conductor.ConductorEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import standin.host.Host;

/** Steam 'n' Rails' camera check answers through ConductorCamera. */
class ConductorCameraTest {

	private final Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new Window(854, 480));

	@Test
	void mountedOnCameraOnlyWhileTheCameraIsAConductor() {
		Host.tickClient();
		Entity previous = mc.f_91075_;
		try {
			mc.f_91075_ = new ConductorEntity(null, null);
			assertTrue(ClientHandler.isPlayerMountedOnCamera());
			mc.f_91075_ = new Entity(null, null);
			assertFalse(ClientHandler.isPlayerMountedOnCamera());
			mc.f_91075_ = null;
			assertFalse(ClientHandler.isPlayerMountedOnCamera());
		} finally {
			mc.f_91075_ = previous;
		}
	}

	@Test
	void theCacheRemembersTheLastNonConductorClassAndNeverAConductor() throws Exception {
		Host.tickClient();
		Field known = ConductorCamera.class.getDeclaredField("knownNotConductor");
		known.setAccessible(true);
		Entity previous = mc.f_91075_;
		try {
			mc.f_91075_ = new Entity(null, null);
			assertFalse(ClientHandler.isPlayerMountedOnCamera());
			assertEquals(Entity.class, known.get(null));
			mc.f_91075_ = new ConductorEntity(null, null);
			assertTrue(ClientHandler.isPlayerMountedOnCamera());
			assertTrue(ClientHandler.isPlayerMountedOnCamera());
			assertEquals(Entity.class, known.get(null));
		} finally {
			mc.f_91075_ = previous;
		}
	}
}
