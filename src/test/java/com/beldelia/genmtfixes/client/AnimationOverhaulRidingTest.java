/*
 * Tests that while a local player rides any entity other than a boat, a tick clears the animation
 * container and the current animation, and new playAnimation calls are ignored. Riding a boat
 * leaves animations working. Logging of stuck-animation clears is turned on for the test and
 * turned back off in finally.
 */
package com.beldelia.genmtfixes.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import org.junit.jupiter.api.Test;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

import standin.host.Host;

/** Animation Overhaul's layer stays clear while the player rides anything but a boat. */
class AnimationOverhaulRidingTest {

	@Test
	void animationsAreClearedAndRefusedWhileRidingAnythingButABoat() {
		Level level = new Level(Level.f_46428_, true);
		LocalPlayer player = new LocalPlayer(level);
		KeyframeAnimation wave = new KeyframeAnimation();
		Host.setConfig("animation_overhaul.logStuckAnimationClears", true);
		try {
			// Before riding, the animation survives a tick, which makes the later clearing
			// meaningful.
			player.playAnimation(player.CONTAINER, wave, 1F, 0);
			player.tick();
			assertNotNull(player.CONTAINER.getAnimation());
			assertSame(wave, player.currentAnimation);

			player.startRiding(new Entity(new EntityType<>(), level));
			player.tick();
			assertNull(player.CONTAINER.getAnimation());
			assertNull(player.currentAnimation);
			// While still riding the plain entity, a new animation is refused outright, not just
			// cleared on the next tick.
			player.playAnimation(player.CONTAINER, wave, 1F, 0);
			assertNull(player.CONTAINER.getAnimation());

			// Riding a boat replaces the previous vehicle, and after that the animation survives a
			// tick.
			player.startRiding(new Boat(null, level));
			player.playAnimation(player.CONTAINER, wave, 1F, 0);
			player.tick();
			assertNotNull(player.CONTAINER.getAnimation());
			assertSame(wave, player.currentAnimation);
		} finally {
			Host.setConfig("animation_overhaul.logStuckAnimationClears", false);
		}
	}
}
