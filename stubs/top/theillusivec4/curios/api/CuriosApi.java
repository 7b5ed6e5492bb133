/**
 * Stand-in for Curios' CuriosApi (stubs/, not the real class). As Curios gives every player a curios
 * inventory, each player here gets one on first lookup, with {@link #SLOTS} equipped slots that a test
 * fills through {@code getEquippedCurios().setStackInSlot}; other entities have none.
 */
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	public static final int SLOTS = 8;
	private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

	private CuriosApi() {
	}

	public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		if (!(entity instanceof Player)) {
			return LazyOptional.empty();
		}
		ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> {
			ItemStackHandler equipped = new ItemStackHandler(SLOTS);
			return () -> equipped;
		});
		return LazyOptional.of(() -> inventory);
	}
}
