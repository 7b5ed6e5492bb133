package net.mcreator.sharks.entity;

import net.minecraft.world.entity.LivingEntity;

/** Test entity in the sharks mod's package. */
public class SharkForTest extends LivingEntity {
	public SharkForTest() {
		super(null, null);
	}
}
