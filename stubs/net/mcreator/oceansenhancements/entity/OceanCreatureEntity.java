/** Stand-in for an entity of Oceans Enhancements (stubs/, not a real class of the mod): a plain living entity in the mod's package. */
package net.mcreator.oceansenhancements.entity;

import net.minecraft.world.entity.LivingEntity;

public class OceanCreatureEntity extends LivingEntity {
	public OceanCreatureEntity() {
		super(null, null);
	}
}
