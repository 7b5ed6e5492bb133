/** Stand-in for Steam 'n' Rails' ConductorEntity (stubs/, not the real class): the conductor, an entity the player can see through. */
package com.railwayteam.railways.content.conductor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ConductorEntity extends Entity {
	public ConductorEntity(EntityType<?> type, Level level) {
		super(type, level);
	}
}
