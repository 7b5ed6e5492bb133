/** Stand-in for an entity of Wizard Animals Plus (stubs/, not a real class of the mod): a plain living entity in the mod's package. */
package net.mcreator.wizardanimalsplus.entity;

import net.minecraft.world.entity.LivingEntity;

public class WizardAnimalEntity extends LivingEntity {
	public WizardAnimalEntity() {
		super(null, null);
	}
}
