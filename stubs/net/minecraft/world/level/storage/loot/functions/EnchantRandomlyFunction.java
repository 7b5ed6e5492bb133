package net.minecraft.world.level.storage.loot.functions;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft's EnchantRandomlyFunction (stubs/, not the real class): enchants the item with
 * one enchantment picked from its list or, when the list is empty, from every discoverable one; the
 * pick is written as {@code {id:"..."}} under the stack's {@code Enchantments}.
 */
public class EnchantRandomlyFunction extends LootItemConditionalFunction {
	/** enchantments */
	protected final List<Enchantment> f_80415_;

	public EnchantRandomlyFunction(LootItemCondition[] conditions, Collection<Enchantment> enchantments) {
		super(conditions);
		this.f_80415_ = ImmutableList.copyOf(enchantments);
	}

	public ItemStack run(ItemStack stack, LootContext context) {
		List<Enchantment> candidates = f_80415_;
		if (candidates.isEmpty()) {
			candidates = new ArrayList<>();
			for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS) {
				if (enchantment.isDiscoverable()) {
					candidates.add(enchantment);
				}
			}
			if (candidates.isEmpty()) {
				return stack;
			}
		}
		Enchantment picked = candidates.get((int) (context.getRandom().m_188500_() * candidates.size()));
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128425_("Enchantments", Tag.TAG_LIST)) {
			tag.m_128365_("Enchantments", new ListTag());
		}
		CompoundTag entry = new CompoundTag();
		entry.m_128365_("id", StringTag.valueOf(String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(picked))));
		tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).add(entry);
		return stack;
	}
}
