/** Stand-in for Domum Ornamentum's PostBlock (stubs/, not the mod's class): fills its creative stacks, one per style. */
package com.ldtteam.domumornamentum.block.decorative;

import java.util.List;

import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class PostBlock extends MateriallyTexturedBlock {
	public PostBlock(List<MaterialComponent> components, List<String> styles) {
		super(components, styles);
	}

	@Override
	public void fillItemCategory(NonNullList<ItemStack> items) {
		fillStyles(items);
	}
}
