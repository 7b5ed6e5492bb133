/**
 * Stand-in for the common part of Domum Ornamentum's materially textured blocks (stubs/, not the mod's class):
 * the components a block is textured by, each with its candidate materials, and the style names whose creative
 * stacks its fillItemCategory builds, each stack carrying only its style.
 */
package com.ldtteam.domumornamentum.block;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class MateriallyTexturedBlock extends Block {
	private final List<MaterialComponent> components;
	private final List<String> styles;

	protected MateriallyTexturedBlock(List<MaterialComponent> components, List<String> styles) {
		super(Properties.of());
		this.components = components;
		this.styles = styles;
	}

	public List<MaterialComponent> getComponents() {
		return components;
	}

	/** Adds the block's creative stacks. */
	public abstract void fillItemCategory(NonNullList<ItemStack> items);

	/** One stack per style, with only the style set. */
	protected void fillStyles(NonNullList<ItemStack> items) {
		for (String style : styles) {
			ItemStack stack = new ItemStack(this);
			stack.m_41784_().m_128365_("type", StringTag.valueOf(style));
			items.add(stack);
		}
	}

	/** A textured part of the block and the materials it may take. */
	public record MaterialComponent(ResourceLocation id, List<Block> candidates) {
	}
}
