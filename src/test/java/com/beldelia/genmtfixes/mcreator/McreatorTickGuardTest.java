package com.beldelia.genmtfixes.mcreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.borninchaosv.entity.ChaosEntity;
import net.mcreator.enemyexpansion.entity.EnemyEntity;
import net.mcreator.oceansenhancements.entity.OceanCreatureEntity;
import net.mcreator.sharks.entity.SharkEntity;
import net.mcreator.wizardanimalsplus.entity.WizardAnimalEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

import standin.host.Host;

/** The five MCreator animation handlers run only for entities of their own mod. */
class McreatorTickGuardTest {

	private static final List<List<LivingEntity>> ANIMATED = List.of(
			net.mcreator.wizardanimalsplus.init.EntityAnimationFactory.ANIMATED,
			net.mcreator.borninchaosv.init.EntityAnimationFactory.ANIMATED,
			net.mcreator.sharks.init.EntityAnimationFactory.ANIMATED,
			net.mcreator.enemyexpansion.init.EntityAnimationFactory.ANIMATED,
			net.mcreator.oceansenhancements.init.EntityAnimationFactory.ANIMATED);

	@Test
	void handlersSkipEntitiesFromOtherPackagesWhileTheGuardsAreOn() {
		Host.boot();
		LivingEntity cow = new LivingEntity(null, null);
		List<LivingEntity> own = List.of(new WizardAnimalEntity(), new ChaosEntity(), new SharkEntity(), new EnemyEntity(),
				new OceanCreatureEntity());
		ANIMATED.forEach(List::clear);
		Host.post(new LivingEvent.LivingTickEvent(cow));
		own.forEach(entity -> Host.post(new LivingEvent.LivingTickEvent(entity)));
		for (int i = 0; i < own.size(); i++) assertEquals(List.of(own.get(i)), ANIMATED.get(i));

		ANIMATED.forEach(List::clear);
		Host.setConfig("mcreator.entityAnimationGuards", false);
		try {
			Host.post(new LivingEvent.LivingTickEvent(cow));
			ANIMATED.forEach(animated -> assertEquals(List.of(cow), animated));
		} finally {
			Host.setConfig("mcreator.entityAnimationGuards", true);
		}
	}

	@Test
	void aPackagePrefixEndsAtItsDot() {
		Host.boot();
		assertFalse(McreatorTickGuard.skipSharks(new SharkEntity()));
		assertTrue(McreatorTickGuard.skipSharks(new net.mcreator.sharksplus.entity.SharkForTest()));
		assertTrue(McreatorTickGuard.skipSharks(null));
	}
}
