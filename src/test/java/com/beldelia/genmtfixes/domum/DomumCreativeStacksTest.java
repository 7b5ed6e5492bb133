/*
 * Tests that fillItemCategory for six Domum Ornamentum block kinds gives each creative stack a
 * textureData tag. The tag maps each material component to its block's registry id. Stacks already
 * in the list keep their own data, and nothing is added when giveCreativeStacksMaterials is off.
 * fill gives the block a new item and then calls fillItemCategory on a list that may already hold
 * earlier stacks.
 */
package com.beldelia.genmtfixes.domum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock;
import com.ldtteam.domumornamentum.block.MateriallyTexturedBlock.MaterialComponent;
import com.ldtteam.domumornamentum.block.decorative.FancyDoorBlock;
import com.ldtteam.domumornamentum.block.decorative.FancyTrapdoorBlock;
import com.ldtteam.domumornamentum.block.decorative.PanelBlock;
import com.ldtteam.domumornamentum.block.decorative.PostBlock;
import com.ldtteam.domumornamentum.block.vanilla.DoorBlock;
import com.ldtteam.domumornamentum.block.vanilla.TrapdoorBlock;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistry;
import standin.host.Host;

/** Domum Ornamentum's creative stacks get the material data they lack. */
class DomumCreativeStacksTest {

	/**
	 * Registered in boot as compat_test:oak_planks, so its id can be written into the expected
	 * tag.
	 */
	private static final Block OAK = new Block(BlockBehaviour.Properties.of());
	private static final List<MaterialComponent> FRAME = List.of(new MaterialComponent(new ResourceLocation("domum_ornamentum", "frame"), List.of(OAK)));
	/**
	 * Two styles, so each block yields two creative stacks.
	 */
	private static final List<String> STYLES = List.of("plain", "framed");

	@BeforeAll
	static void boot() {
		Host.boot();
		((ForgeRegistry<Block>) BuiltInRegistries.f_256975_).register(new ResourceLocation("compat_test", "oak_planks"), OAK);
	}

	private static NonNullList<ItemStack> fill(MateriallyTexturedBlock block, ItemStack... earlier) {
		// The block needs an item before it can fill stacks.
		block.setItem(new Item(new Item.Properties()));
		NonNullList<ItemStack> items = NonNullList.create();
		items.addAll(List.of(earlier));
		block.fillItemCategory(items);
		return items;
	}

	@Test
	void creativeStacksOfSixBlocksGetTextureDataAndOthersKeepTheirs() {
		CompoundTag oak = new CompoundTag();
		oak.m_128365_("domum_ornamentum:frame", StringTag.valueOf("compat_test:oak_planks"));
		for (MateriallyTexturedBlock block : List.of(new DoorBlock(FRAME, STYLES), new TrapdoorBlock(FRAME, STYLES),
				new FancyDoorBlock(FRAME, STYLES), new FancyTrapdoorBlock(FRAME, STYLES), new PanelBlock(FRAME, STYLES),
				new PostBlock(FRAME, STYLES))) {
			NonNullList<ItemStack> items = fill(block);
			assertEquals(2, items.size());
			// Each stack's frame component maps to the oak block's registered id.
			items.forEach(stack -> assertEquals(oak, stack.m_41737_("textureData"), block.toString()));
		}

		ItemStack own = new ItemStack(OAK);
		CompoundTag stone = new CompoundTag();
		stone.m_128365_("domum_ornamentum:frame", StringTag.valueOf("minecraft:stone"));
		own.m_41784_().m_128365_("textureData", stone);
		// The earlier stack at index 0 keeps its stone data rather than being overwritten with
		// oak.
		assertEquals(stone, fill(new PanelBlock(FRAME, STYLES), own).get(0).m_41737_("textureData"));

		Object previous = Host.setConfig("domum_ornamentum.giveCreativeStacksMaterials", false);
		try {
			// With the switch off, the creative stacks get no textureData at all.
			assertNull(fill(new PostBlock(FRAME, STYLES)).get(0).m_41737_("textureData"));
		} finally {
			Host.setConfig("domum_ornamentum.giveCreativeStacksMaterials", previous);
		}
	}
}
