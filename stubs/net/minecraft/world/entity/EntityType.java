/** Stand-in for Minecraft's EntityType (stubs/, not the real class): a kind of entity, named by its registry id. */
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player");
	public static final EntityType<Arrow> ARROW = register("arrow");
	public static final EntityType<SpectralArrow> SPECTRAL_ARROW = register("spectral_arrow");
	public static final EntityType<ItemEntity> ITEM = register("item");
	public static final EntityType<LivingEntity> SKELETON = register("skeleton");
	public static final EntityType<SnowGolem> SNOW_GOLEM = register("snow_golem");
	public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem");

	private static <T extends Entity> EntityType<T> register(String id) {
		// A type here is made bare, with no spawn factory, size or other settings, unlike
		// Minecraft's, which EntityType.Builder builds with such a factory.
		EntityType<T> type = new EntityType<>();
		((ForgeRegistry<EntityType<?>>) BuiltInRegistries.f_256780_).register(new ResourceLocation(id), type);
		return type;
	}

	/** getDescriptionId: {@code entity.<namespace>.<path>} of its registry id */
	public String m_20675_() {
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
		return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	@Override
	public String toString() {
		return m_20675_();
	}
}
