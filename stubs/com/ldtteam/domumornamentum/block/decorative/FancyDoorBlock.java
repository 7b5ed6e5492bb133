/** Stand-in for Domum Ornamentum's FancyDoorBlock (stubs/, not the mod's class): fills its creative stacks, one per style. */
package com.ldtteam.domumornamentum.block.decorative;

import java.util.List;

import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class FancyDoorBlock extends MateriallyTexturedBlock {
	public FancyDoorBlock(List<MaterialComponent> components, List<String> styles) {
		super(components, styles);
	}

	@Override
	public void fillItemCategory(NonNullList<ItemStack> items) {
		fillStyles(items);
	}
}
