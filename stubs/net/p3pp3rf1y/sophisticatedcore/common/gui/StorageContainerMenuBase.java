/**
 * Stand-in for Sophisticated Core's StorageContainerMenuBase (stubs/, not the real class): the storage's
 * slots, then the player's 36, and a shift-click move that hands each stack to {@link #mergeSlotStack}.
 */
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

public class StorageContainerMenuBase extends AbstractContainerMenu {
	protected final Player player;
	private final IStorageWrapper storageWrapper;
	private final int storageSlots;

	public StorageContainerMenuBase(int id, Player player, IStorageWrapper storageWrapper) {
		super(null, id);
		this.player = player;
		this.storageWrapper = storageWrapper;
		IItemHandlerModifiable storage = storageWrapper.getInventoryForInputOutput();
		for (int i = 0; i < storage.getSlots(); i++) addSlot(new StorageSlot(storage, i));
		storageSlots = f_38839_.size();
		for (int i = 0; i < 36; i++) addSlot(new Slot(player.m_150109_(), (i + 9) % 36));
	}

	public IStorageWrapper getStorageWrapper() {
		return storageWrapper;
	}

	public boolean isStorageInventorySlot(int slotIndex) {
		return slotIndex >= 0 && slotIndex < storageSlots;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack copy = stack.m_41777_();
		if (!mergeSlotStack(slot, index, stack)) return ItemStack.f_41583_;
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		return copy;
	}

	/** A storage slot's stack goes to the player's slots (last first), a player's stack into the storage; it shrinks in place. */
	protected boolean mergeSlotStack(Slot slot, int index, ItemStack slotStack) {
		if (isStorageInventorySlot(index)) return m_38903_(slotStack, storageSlots, f_38839_.size(), true);
		return m_38903_(slotStack, 0, storageSlots, false);
	}

	/** A slot over one slot of the storage's item handler. */
	private static class StorageSlot extends Slot {
		private final IItemHandlerModifiable handler;
		private final int slot;

		StorageSlot(IItemHandlerModifiable handler, int slot) {
			super(null, slot);
			this.handler = handler;
			this.slot = slot;
		}

		@Override
		public ItemStack m_7993_() {
			return handler.getStackInSlot(slot);
		}

		@Override
		public void m_5852_(ItemStack stack) {
			handler.setStackInSlot(slot, stack);
		}

		@Override
		public void setChanged() {
		}

		@Override
		public int getMaxStackSize(ItemStack stack) {
			return Math.min(handler.getSlotLimit(slot), stack.m_41741_());
		}
	}
}
