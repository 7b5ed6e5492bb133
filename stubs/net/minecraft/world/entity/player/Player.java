/**
 * Stand-in for Minecraft's Player (stubs/, not the real class): its hands are the selected hotbar slot
 * and the off-hand slot of its {@link Inventory}, which it also offers as its item-handler capability.
 * Messages shown to it are recorded.
 */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	/** containerMenu: the open menu, the player's own while none is open */
	public AbstractContainerMenu f_36096_ = new InventoryMenu(inventory);
	private boolean creative;
	private final List<Component> messages = new ArrayList<>();

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}

	@Override
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
	}

	@Override
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) {
			inventory.f_35974_.set(inventory.f_35977_, stack);
		} else {
			inventory.offhand.set(0, stack);
		}
	}

	/** displayClientMessage: recorded */
	public void m_5661_(Component message, boolean actionBar) {
		messages.add(message);
	}

	public List<Component> getMessages() {
		return messages;
	}

	/** The whole inventory (main, armour, off hand) as an item handler, as Forge gives a player. */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		if (cap != ForgeCapabilities.ITEM_HANDLER) {
			return super.getCapability(cap, side);
		}
		return LazyOptional.of(() -> new ItemStackHandler(0) {
			@Override
			public int getSlots() {
				return inventory.m_6643_();
			}

			@Override
			public ItemStack getStackInSlot(int slot) {
				return inventory.m_8020_(slot);
			}

			@Override
			public void setStackInSlot(int slot, ItemStack stack) {
				inventory.m_6836_(slot, stack);
				inventory.m_6596_();
			}

			@Override
			protected void onContentsChanged(int slot) {
				inventory.m_6596_();
			}
		}).cast();
	}
}
