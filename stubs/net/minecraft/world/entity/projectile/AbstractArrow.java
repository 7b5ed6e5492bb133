/** Stand-in for Minecraft's AbstractArrow (stubs/, not the real class): an arrow that sticks where it hits a block. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractArrow extends Projectile {
	/** pickup */
	public Pickup f_36705_ = Pickup.DISALLOWED;
	private boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	/** The arrow stops in the ground. */
	public void onHitBlock(BlockHitResult hit) {
		inGround = true;
	}

	public boolean isInGround() {
		return inGround;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
