/** Stand-in for Minecraft's SpectralArrow (stubs/, not the real class). */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SpectralArrow extends AbstractArrow {
	public SpectralArrow(Level level) {
		super(EntityType.SPECTRAL_ARROW, level);
	}
}
