/**
 * Stand-in for Minecraft's Projectile (stubs/, not the real class): an entity with an owner; shoot sets its
 * motion along the given direction, each axis moved by the level random's triangle(0, 0.0172275 * inaccuracy),
 * scaled by the velocity.
 */
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	@Nullable
	private Entity owner;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(@Nullable Entity owner) {
		this.owner = owner;
	}

	/** getOwner */
	@Nullable
	public Entity m_19749_() {
		return owner;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		double length = Math.sqrt(x * x + y * y + z * z);
		RandomSource random = m_9236_().m_213780_();
		double spread = 0.0172275D * inaccuracy;
		deltaMovement = new Vec3((x / length + random.triangle(0, spread)) * velocity,
				(y / length + random.triangle(0, spread)) * velocity, (z / length + random.triangle(0, spread)) * velocity);
	}
}
