/** Stand-in for Born in Chaos's MCreator-generated EntityAnimationFactory (stubs/, not the real class): records each living entity it animates. */
package net.mcreator.borninchaosv.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	public static final List<LivingEntity> ANIMATED = new ArrayList<>();

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		ANIMATED.add(event.getEntity());
	}
}
