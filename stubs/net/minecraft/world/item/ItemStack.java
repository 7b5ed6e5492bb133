/**
 * Stand-in for Minecraft's ItemStack (stubs/, not the real class): an item, a count and an optional
 * tag. Its capabilities come from {@link Item#initCapabilities} when the stack is made (a copy gets
 * fresh ones, built from the copied tag).
 */
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack implements ICapabilityProvider {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

	@Nullable
	private final Item item;
	private int count;
	@Nullable
	private CompoundTag tag;
	@Nullable
	private final ICapabilityProvider capabilities;

	public ItemStack(@Nullable ItemLike item) {
		this(item, 1);
	}

	public ItemStack(@Nullable ItemLike item, int count) {
		this(item, count, null);
	}

	private ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag tag) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.tag = tag;
		this.capabilities = this.item == null ? null : this.item.initCapabilities(this, tag);
	}

	/** isEmpty */
	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
	}

	/** getItem */
	public Item m_41720_() {
		return m_41619_() ? Items.AIR : item;
	}

	/** is */
	public boolean m_150930_(Item other) {
		return m_41720_() == other;
	}

	/** getCount */
	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/** grow */
	public void m_41769_(int amount) {
		count += amount;
	}

	/** shrink */
	public void m_41774_(int amount) {
		m_41769_(-amount);
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return m_41720_().getMaxStackSize();
	}

	public boolean isStackable() {
		return m_41741_() > 1;
	}

	/** copy: same item, count and (copied) tag. */
	public ItemStack m_41777_() {
		return m_255036_(m_41613_());
	}

	/** copyWithCount */
	public ItemStack m_255036_(int newCount) {
		if (m_41619_()) {
			return f_41583_;
		}
		return new ItemStack(item, newCount, tag == null ? null : tag.copy());
	}

	/** split: takes up to {@code amount} off this stack into a new one. */
	public ItemStack m_41620_(int amount) {
		int taken = Math.min(amount, m_41613_());
		ItemStack part = m_255036_(taken);
		m_41774_(taken);
		return part;
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
	}

	/** getTag */
	@Nullable
	public CompoundTag m_41783_() {
		return tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null) {
			tag = new CompoundTag();
		}
		return tag;
	}

	/** getTagElement: the compound under {@code key} in the tag, or null. */
	@Nullable
	public CompoundTag m_41737_(String key) {
		return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.getCompound(key) : null;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		return capabilities == null || m_41619_() ? LazyOptional.empty() : capabilities.getCapability(cap, side);
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
