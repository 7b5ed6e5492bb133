/**
 * Stand-in for Sophisticated Storage's LimitedBarrelBlockEntity (stubs/, not the real class): a barrel at a
 * position whose face slot is an item handler; deposit pulls matching items out of the player's item
 * handler, take puts items into the player's inventory and drops what it does not accept.
 */
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.ItemStackHandler;

public class LimitedBarrelBlockEntity extends BlockEntity {
	private final ItemStackHandler inventory = new ItemStackHandler(1);

	public LimitedBarrelBlockEntity(BlockPos pos, BlockState state) {
		super(null, pos, state);
	}

	public ItemStackHandler getInventory() {
		return inventory;
	}

	/** Double-click on a face slot: every stack of the player's that stacks with the slot's item goes into it. */
	public void depositFromAllOfPlayersInventory(Player player, int slot) {
		ItemStack face = inventory.getStackInSlot(slot);
		if (face.m_41619_()) return;
		player.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
			for (int i = 0; i < handler.getSlots(); i++) {
				ItemStack present = handler.getStackInSlot(i);
				if (present.m_41619_() || !ItemStack.m_150942_(present, face)) continue;
				ItemStack left = inventory.insertItem(slot, present.m_41777_(), false);
				handler.extractItem(i, present.m_41613_() - left.m_41613_(), false);
			}
		});
	}

	/** Left-click on a face slot: one item, or a stack when crouching, into the inventory; dropped at the player if add reports nothing stored. */
	public void tryToTakeItem(Player player, int slot, boolean wholeStack) {
		ItemStack taken = inventory.extractItem(slot, wholeStack ? inventory.getStackInSlot(slot).m_41741_() : 1, false);
		if (taken.m_41619_()) return;
		if (!player.m_150109_().m_36054_(taken)) {
			Level level = player.m_9236_();
			Vec3 at = player.m_20182_();
			level.m_7967_(new ItemEntity(level, at.f_82479_, at.f_82480_, at.f_82481_, taken));
		}
	}
}
