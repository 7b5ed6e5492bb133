package net.mcreator.sharksplus.entity;

import net.minecraft.world.entity.LivingEntity;

/** Test entity in a package that only begins like the sharks mod's. */
public class SharkForTest extends LivingEntity {
	public SharkForTest() {
		super(null, null);
	}
}
