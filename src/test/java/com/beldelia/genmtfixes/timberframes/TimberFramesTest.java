/*
 * Tests three Timber Frames fixes. Recipe results tagged with timber_id become building-tab and
 * JEI variants. The line raster gives identical cells with fastSquareInRaster on or off. Tag JSON
 * collected by RecipeGenerator merges into an AppendList, or into a CopyOnWriteArrayList when
 * linearTagCollection is off. One FRAME item, registered at boot as timber_frames:timber_frame,
 * carries the timber_id NBT that every variant check reads. Each test that changes a config key or
 * the client connection restores it in finally.
 */
package com.beldelia.genmtfixes.timberframes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.rasanovum.timberframes.client.render.TimberFrameModelGeometry;
import net.rasanovum.timberframes.data.RecipeGenerator;
import standin.host.Host;
import standin.jei.Jei;

/** Timber Frames: variants in the building tab and JEI, the raster squares, the tag lists. */
class TimberFramesTest {

	private static final Item FRAME = new Item(new Item.Properties());

	@BeforeAll
	static void boot() {
		Host.boot();
		((ForgeRegistry<Item>) BuiltInRegistries.f_257033_).register(new ResourceLocation("timber_frames", "timber_frame"), FRAME);
	}

	private static ItemStack frame(String timberId) {
		ItemStack stack = new ItemStack(FRAME);
		// Stores the timber id as a string NBT entry on the stack; TimberFrameVariants.timberIdOf
		// reads it back.
		stack.m_41784_().m_128365_("timber_id", StringTag.valueOf(timberId));
		return stack;
	}

	@Test
	void recipeVariantsReachTheBuildingTabAndJei() throws Exception {
		// Reuses a running client instance if there is one, otherwise builds one with an 854x480
		// window.
		Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new Window(854, 480));
		// Kept so the finally block can reconnect whatever was there before.
		ClientPacketListener previous = mc.m_91403_();
		ClientPacketListener connection = new ClientPacketListener();
		RecipeManager recipes = connection.m_105141_();
		// There are five recipes: oak, one whose result throws, one without a timber_id, birch,
		// and oak again. Only oak and birch are valid; the throwing and untagged results and the
		// second oak add nothing.
		recipes.add(r -> frame("oak"));
		recipes.add(r -> { throw new IllegalStateException("no result"); });
		recipes.add(r -> new ItemStack(FRAME));
		recipes.add(r -> frame("birch"));
		recipes.add(r -> frame("oak"));
		try {
			mc.setConnection(connection);
			BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256788_);
			// Birch is already in the tab before the event is posted. So the expected entries are
			// birch then oak: the handler adds oak and does not add birch twice.
			tab.m_246342_(frame("birch"));
			Host.modBus().post(tab);
			assertEquals(List.of("birch", "oak"), tab.getEntries().stream().map(e -> TimberFrameVariants.timberIdOf(e.getKey())).toList());

			Jei jei = Jei.start();
			// JEI's extra stacks keep recipe order (oak, birch) after the same filtering, and the
			// subtype of a frame is its timber id.
			assertEquals(List.of("oak", "birch"), jei.extraStacks().stream().map(TimberFrameVariants::timberIdOf).toList());
			assertEquals("birch", jei.subtypeOf(frame("birch")));

			// Without a connection there is no recipe manager to read, so the tab must stay empty.
			mc.setConnection(null);
			BuildCreativeModeTabContentsEvent unconnected = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256788_);
			Host.modBus().post(unconnected);
			assertTrue(unconnected.getEntries().isEmpty());
		} finally {
			mc.setConnection(previous);
		}
	}

	private static int[][] raster(float x1, float y1, float x2, float y2, float width) {
		int[][] pixels = new int[16][16];
		// Cells are indexed [x][y] in a 16x16 grid; the two boolean grids are scratch space of the
		// same size.
		TimberFrameModelGeometry.raster(pixels, new boolean[16][16], new boolean[16][16], x1, y1, x2, y2, width, false);
		return pixels;
	}

	@Test
	void rasterSquaresByMultiplyingWithTheSameCells() {
		// A horizontal line at y 8 with width 2 covers exactly rows 7 and 8 in every column,
		// leaving rows 6 and 9 at 0.
		int[][] line = raster(0, 8, 16, 8, 2);
		for (int x = 0; x < 16; x++) {
			assertArrayEquals(new int[] {0, 1, 1, 0}, new int[] {line[x][6], line[x][7], line[x][8], line[x][9]});
		}
		// The odd fractional endpoints and width exercise partial cells. The same call with
		// fastSquareInRaster off must produce the same array cell for cell.
		int[][] diagonal = raster(1.3F, 0.2F, 14.9F, 11.7F, 3.1F);
		Object previous = Host.setConfig("timber_frames.fastSquareInRaster", false);
		try {
			assertArrayEquals(diagonal, raster(1.3F, 0.2F, 14.9F, 11.7F, 3.1F));
		} finally {
			Host.setConfig("timber_frames.fastSquareInRaster", previous);
		}
	}

	private static void collect(String file, String json) {
		RecipeGenerator.collectTag(new ResourceLocation("minecraft", file), new StringReader(json));
	}

	@Test
	void tagFilesMergeIntoAppendListsOnlyWhileOn() {
		// The file path maps to the tag id, so tags/blocks/mineable/axe.json becomes
		// minecraft:mineable/axe in BLOCK_TAGS. Object entries contribute their id even when
		// required is false.
		collect("tags/blocks/mineable/axe.json", "{\"values\": [\"a:log\", {\"id\": \"b:planks\", \"required\": false}]}");
		collect("tags/blocks/mineable/axe.json", "{\"values\": [\"c:log\"]}");
		List<String> axe = RecipeGenerator.BLOCK_TAGS.get(new ResourceLocation("minecraft", "mineable/axe"));
		assertInstanceOf(AppendList.class, axe);
		assertEquals(List.of("a:log", "b:planks", "c:log"), axe);
		// replace true drops the earlier three entries. The list object fetched before now holds
		// only d:log, so it is changed in place, not swapped.
		collect("tags/blocks/mineable/axe.json", "{\"replace\": true, \"values\": [\"d:log\"]}");
		assertEquals(List.of("d:log"), axe);

		// With linear collection off, the item tag lands in a CopyOnWriteArrayList instead of an
		// AppendList.
		Object previous = Host.setConfig("timber_frames.linearTagCollection", false);
		try {
			collect("tags/items/logs.json", "{\"values\": [\"e:log\"]}");
			assertInstanceOf(CopyOnWriteArrayList.class, RecipeGenerator.ITEM_TAGS.get(new ResourceLocation("minecraft", "logs")));
		} finally {
			Host.setConfig("timber_frames.linearTagCollection", previous);
		}
	}
}
