/*
 * Checks that OpenDoorGoal closes the door on stop only when built with true. It also checks that
 * the shared maps of ComposterBlock, FireBlock and FlowerPotBlock are synchronized wrappers, read
 * by reflection through their field names.
 */
package com.beldelia.genmtfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The doors and dispenser mixins, applied by the agent to the vanilla stand-ins. */
class VanillaPatchesTest {

	@Test
	void openDoorGoalClosesOnlyWhenAskedTo() {
		OpenDoorGoal keepsOpen = new OpenDoorGoal(false);
		keepsOpen.start();
		keepsOpen.stop();
		assertTrue(keepsOpen.isDoorOpen());

		OpenDoorGoal closes = new OpenDoorGoal(true);
		closes.start();
		closes.stop();
		assertFalse(closes.isDoorOpen());
	}

	@Test
	void sharedMapsAreSynchronizedOnceBuilt() throws Exception {
		// ComposterBlock's and FlowerPotBlock's maps are static, so get(null) reads them, while
		// FireBlock's two come from an instance; FlowerPotBlock's map is checked only after one
		// pot is constructed.
		assertEquals("Object2FloatMaps.SynchronizedMap", kind(field(ComposterBlock.class, "f_51914_").get(null)));
		FireBlock fire = new FireBlock(BlockBehaviour.Properties.of());
		assertEquals("Object2IntMaps.SynchronizedMap", kind(field(FireBlock.class, "f_221147_").get(fire)));
		assertEquals("Object2IntMaps.SynchronizedMap", kind(field(FireBlock.class, "f_53422_").get(fire)));
		new FlowerPotBlock(new Block(BlockBehaviour.Properties.of()), BlockBehaviour.Properties.of());
		assertEquals("Collections.SynchronizedMap", kind(field(FlowerPotBlock.class, "f_53524_").get(null)));
	}

	private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static String kind(Object map) {
		String name = map.getClass().getName();
		// Keeps the simple class name with the nested-class $ as a dot, e.g.
		// it.unimi.dsi.fastutil.objects.Object2IntMaps$SynchronizedMap becomes
		// Object2IntMaps.SynchronizedMap.
		return name.substring(name.lastIndexOf('.') + 1).replace('$', '.');
	}
}
