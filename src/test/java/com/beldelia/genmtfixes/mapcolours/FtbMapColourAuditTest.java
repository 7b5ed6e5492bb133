/*
 * Registers blocks under the audit_test namespace with a zero map colour, a null map colour and a
 * real one, plus a torch, a redstone torch, leaves and a rail. It then runs the audit's common
 * setup and reads the report file it writes. The report has a BLACK section followed by a RED
 * section, each grouped under "## namespace (count)" headings with one "path\tclass" line per
 * block. The test slices those sections apart and checks which blocks are listed and which are
 * left out.
 */
package com.beldelia.genmtfixes.mapcolours;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeBaseRailBlock;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import standin.host.Host;

/** The map colour audit lists, by namespace, registered blocks drawing black (colour 0) or red (null). */
class FtbMapColourAuditTest {

	/**
	 * Implements Forge's rail interface, so the rail class rule applies to it.
	 */
	private static final class RailBlock extends Block implements IForgeBaseRailBlock {
		RailBlock() {
			super(Properties.of());
		}
	}

	@Test
	void listsUncolouredBlocksByNamespaceLeavingOutClassRuleBlocks() throws Exception {
		Host.boot();
		// No mapColor is set, so the block lands in the black section.
		register("black", new Block(Properties.of()));
		register("red", new Block(Properties.of().mapColor(null)));
		register("coloured", new Block(Properties.of().mapColor(new MapColor(0x7F7F7F))));
		register("torch", new TorchBlock(Properties.of()));
		register("redstone_torch", new RedstoneTorchBlock(Properties.of()));
		register("leaves", new LeavesBlock(Properties.of()));
		register("rail", new RailBlock());

		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		FtbMapColourAudit.onCommonSetup(setup);
		setup.runQueuedWork();
		String report = Files.readString(Host.gameDir().resolve("local/genmtfixes/ftbchunks_uncoloured_blocks.txt"));
		// The black section ends where the red one starts, so BLACK must come first.
		String black = report.substring(report.indexOf("=== BLACK"), report.indexOf("=== RED"));
		String red = report.substring(report.indexOf("=== RED"));
		// Starts at this namespace's heading, so entries from other namespaces cannot satisfy the
		// checks.
		String ours = black.substring(black.indexOf("## audit_test ("));
		assertTrue(ours.contains("\nblack\tnet.minecraft.world.level.block.Block\n"), report);
		// The redstone torch is listed as black, while the plain torch is expected nowhere in the
		// report.
		assertTrue(ours.contains("\nredstone_torch\tnet.minecraft.world.level.block.RedstoneTorchBlock\n"), report);
		// The red group holds exactly the one null-coloured block.
		assertTrue(red.contains("## audit_test (1)\nred\tnet.minecraft.world.level.block.Block\n"), report);
		// These blocks must appear nowhere in the report, in either section.
		for (String left : new String[] {"\ncoloured\t", "\ntorch\t", "\nleaves\t", "\nrail\t"}) {
			assertFalse(report.contains(left), left);
		}
	}

	private static void register(String path, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("audit_test", path), block);
	}
}
