/** Stand-in for an entity of Born in Chaos (stubs/, not a real class of the mod): a plain living entity in the mod's package. */
package net.mcreator.borninchaosv.entity;

import net.minecraft.world.entity.LivingEntity;

public class ChaosEntity extends LivingEntity {
	public ChaosEntity() {
		super(null, null);
	}
}
