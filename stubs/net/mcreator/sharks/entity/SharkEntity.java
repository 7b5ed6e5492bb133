/** Stand-in for an entity of Sharks (stubs/, not a real class of the mod): a plain living entity in the mod's package. */
package net.mcreator.sharks.entity;

import net.minecraft.world.entity.LivingEntity;

public class SharkEntity extends LivingEntity {
	public SharkEntity() {
		super(null, null);
	}
}
