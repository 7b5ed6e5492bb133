/** Stand-in for an entity of Enemy Expansion (stubs/, not a real class of the mod): a plain living entity in the mod's package. */
package net.mcreator.enemyexpansion.entity;

import net.minecraft.world.entity.LivingEntity;

public class EnemyEntity extends LivingEntity {
	public EnemyEntity() {
		super(null, null);
	}
}
