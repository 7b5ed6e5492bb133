/** Stand-in for Domum Ornamentum's DoorBlock (stubs/, not the mod's class): fills its creative stacks, one per style. */
package com.ldtteam.domumornamentum.block.vanilla;

import java.util.List;

import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class DoorBlock extends MateriallyTexturedBlock {
	public DoorBlock(List<MaterialComponent> components, List<String> styles) {
		super(components, styles);
	}

	@Override
	public void fillItemCategory(NonNullList<ItemStack> items) {
		fillStyles(items);
	}
}
