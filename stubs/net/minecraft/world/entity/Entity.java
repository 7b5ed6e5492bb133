/**
 * Stand-in for Minecraft's Entity (stubs/, not the real class): type, level, position, look angles,
 * the ridden vehicle and a tick count, all plain state a test sets. It offers no capabilities.
 */
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class Entity implements ICapabilityProvider {
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	/** tickCount */
	public int f_19797_;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	@Nullable
	private Entity vehicle;
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** One game tick of this entity. */
	public void tick() {
		f_19797_++;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** position */
	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/** blockPosition: the block the entity's feet are in */
	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public void setXRot(float pitch) {
		this.xRot = pitch;
	}

	public void setYRot(float yaw) {
		this.yRot = yaw;
	}

	public float getEyeHeight() {
		return 0F;
	}

	/** isEyeInFluid: whether the fluid at the block of the eyes is in the tag */
	public boolean m_204029_(TagKey<Fluid> tag) {
		BlockPos eye = new BlockPos((int) Math.floor(x), (int) Math.floor(y + getEyeHeight()), (int) Math.floor(z));
		return level.m_6425_(eye).m_205070_(tag);
	}

	/**
	 * pick: walks the look direction from the eyes out to {@code distance} and hits the first block
	 * with a shape (or, when {@code hitFluids}, a fluid), on the side the ray entered it; a miss
	 * otherwise.
	 */
	public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		double dx = Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		double ey = y + getEyeHeight();
		BlockPos previous = null;
		int steps = (int) Math.ceil(distance * 64);
		for (int i = 0; i <= steps; i++) {
			double t = distance * i / steps;
			Vec3 at = new Vec3(x + dx * t, ey + dy * t, z + dz * t);
			BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
			if (pos.equals(previous)) {
				continue;
			}
			BlockState state = level.m_8055_(pos);
			if (!state.m_60808_(level, pos).m_83281_() || hitFluids && !state.m_60819_().m_76178_()) {
				return new BlockHitResult(at, previous == null ? facing(-dx, -dy, -dz) : entered(previous, pos), pos, previous == null);
			}
			previous = pos;
		}
		Vec3 end = new Vec3(x + dx * distance, ey + dy * distance, z + dz * distance);
		return BlockHitResult.miss(end, facing(-dx, -dy, -dz), previous);
	}

	/** The side of {@code pos} facing the block the ray came from. */
	private static Direction entered(BlockPos from, BlockPos pos) {
		return facing(from.m_123341_() - pos.m_123341_(), from.m_123342_() - pos.m_123342_(), from.m_123343_() - pos.m_123343_());
	}

	/** The side whose axis dominates the vector. */
	private static Direction facing(double dx, double dy, double dz) {
		double ax = Math.abs(dx);
		double ay = Math.abs(dy);
		double az = Math.abs(dz);
		if (ay >= ax && ay >= az) {
			return dy > 0 ? Direction.UP : Direction.DOWN;
		}
		if (ax >= az) {
			return dx > 0 ? Direction.EAST : Direction.WEST;
		}
		return dz > 0 ? Direction.SOUTH : Direction.NORTH;
	}

	/** getVehicle */
	@Nullable
	public Entity m_20202_() {
		return vehicle;
	}

	/** isPassenger */
	public boolean m_20159_() {
		return vehicle != null;
	}

	public boolean startRiding(Entity vehicle) {
		this.vehicle = vehicle;
		return true;
	}

	public void stopRiding() {
		this.vehicle = null;
	}

	/** discard: marks the entity removed */
	public void m_146870_() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		return LazyOptional.empty();
	}
}
