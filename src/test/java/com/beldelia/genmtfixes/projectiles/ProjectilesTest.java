package com.beldelia.genmtfixes.projectiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.host.Host;

/** Mob arrows break on blocks with a salvage chance; player projectiles have an inaccuracy floor. */
class ProjectilesTest {

	private static final BlockHitResult HIT = new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, new BlockPos(0, 63, 0), false);

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	/** A level whose random answers these rolls in turn. */
	private static ServerLevel levelRolling(double... rolls) {
		ServerLevel level = new ServerLevel(Host.server(), Level.f_46428_);
		Deque<Double> queue = new ArrayDeque<>();
		for (double roll : rolls) queue.add(roll);
		level.setRandom(new RandomSource() {
			@Override
			public double m_188500_() {
				return queue.pop();
			}

			@Override
			public float m_188501_() {
				return queue.pop().floatValue();
			}
		});
		return level;
	}

	private static <A extends AbstractArrow> A landed(A arrow, Entity owner) {
		arrow.setOwner(owner);
		arrow.onHitBlock(HIT);
		return arrow;
	}

	@Test
	void mobArrowsBreakWithSalvageOrBecomePickupableAndPlayersArrowsStay() {
		ServerLevel level = levelRolling(0.1, 0.5, 0.05, 0.55);
		Arrow broken = landed(new Arrow(level), new LivingEntity(EntityType.SKELETON, level));
		assertTrue(broken.isRemoved());
		assertEquals(List.of(SoundEvents.f_12018_), level.getPlayedSounds());
		assertEquals(List.of(ParticleTypes.f_123797_), level.getSentParticles());
		ItemEntity salvage = (ItemEntity) level.getAddedEntities().get(0);
		assertSame(Items.f_42398_, salvage.getItem().m_41720_());

		ServerLevel survivors = levelRolling(0.8);
		SpectralArrow survived = landed(new SpectralArrow(survivors), null);
		assertFalse(survived.isRemoved());
		assertEquals(AbstractArrow.Pickup.ALLOWED, survived.f_36705_);

		ServerLevel players = levelRolling();
		Arrow playersArrow = landed(new Arrow(players), new Player(players));
		assertFalse(playersArrow.isRemoved());
		assertEquals(AbstractArrow.Pickup.DISALLOWED, playersArrow.f_36705_);
	}

	private static Item salvageOf(double salvageRoll, double pickRoll) {
		ServerLevel level = levelRolling(0.0, 0.0, salvageRoll, pickRoll);
		landed(new Arrow(level), null);
		List<Entity> added = level.getAddedEntities();
		return added.isEmpty() ? null : ((ItemEntity) added.get(0)).getItem().m_41720_();
	}

	@Test
	void salvageNeedsItsChanceAndPicksByCumulativeBands() {
		assertNull(salvageOf(0.10, 0.0));
		assertSame(Items.f_42484_, salvageOf(0.0, 0.39));
		assertSame(Items.f_42398_, salvageOf(0.0, 0.40));
		assertSame(Items.f_42398_, salvageOf(0.0, 0.69));
		assertSame(Items.f_42402_, salvageOf(0.0, 0.70));
	}

	/** The y motion of a shot along x at velocity 1; the rolls make each triangle(0, d) give d. */
	private static double spreadY(Entity owner, float inaccuracy) {
		Arrow arrow = new Arrow(levelRolling(1, 0, 1, 0, 1, 0));
		arrow.setOwner(owner);
		arrow.shoot(1, 0, 0, 1F, inaccuracy);
		return arrow.getDeltaMovement().f_82480_;
	}

	@Test
	void playerProjectilesAreRaisedToTheInaccuracyFloor() {
		Level level = Host.server().getLevel(Level.f_46428_);
		assertEquals(0.0172275 * 1.0F, spreadY(new Player(level), 0.5F), 1e-9);
		assertEquals(0.0172275 * 3.0F, spreadY(new Player(level), 3.0F), 1e-9);
		assertEquals(0.0172275 * 0.5F, spreadY(new LivingEntity(EntityType.SKELETON, level), 0.5F), 1e-9);
	}
}
