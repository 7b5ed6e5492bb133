/*
 * Audits every registered block once, during common setup, when the config enables it. Blocks
 * matched by handledByClassRule are skipped. The rest are sorted into namespace-keyed lists: a
 * null MapColor goes to red, and a MapColor whose f_283871_ is zero goes to black. render turns
 * both lists and the counters into a text report, which run writes under the game directory's
 * local/genmtfixes folder. run then logs a one-line summary, or logs a warning if the write fails.
 */
package com.beldelia.genmtfixes.mapcolours;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeBaseRailBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** One-shot audit of the blocks that draw black on the FTB Chunks world map. */
@Mod.EventBusSubscriber(modid = "genmtfixes", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FtbMapColourAudit {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/mapcolours");

    private static final String FILE_NAME = "ftbchunks_uncoloured_blocks.txt";

    private FtbMapColourAudit() {
    }

    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers run to the queued-work step of setup rather than running it inside
        // the parallel event dispatch.
        event.enqueueWork(FtbMapColourAudit::run);
    }

    private static void run() {
        // With the audit disabled, run returns before touching the registry or the disk, so no
        // report file is created or replaced.
        if (!GenMtFixesConfig.mapColourAuditEnabled()) {
            return;
        }

        // TreeMaps keep the namespaces in alphabetical order in the report; each list holds "path
        // TAB class name" lines for one namespace.
        final Map<String, List<String>> black = new TreeMap<>();
        final Map<String, List<String>> red = new TreeMap<>();

        // total counts every block, including skipped ones, so total equals class-rule blocks plus
        // keyless blocks plus black plus red plus blocks with a usable colour.
        int total = 0;
        int handledByClassRule = 0;

        for (final Block block : ForgeRegistries.BLOCKS) {
            total++;

            // The colour loader's class rules colour these whatever defaultMapColor()
            // says, so they can never be the reason a mod draws black.
            if (handledByClassRule(block)) {
                handledByClassRule++;
                continue;
            }

            final ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            // A block with no registry key cannot form a report line, so it is counted in total
            // but appears in neither list.
            if (id == null) {
                continue;
            }

            final MapColor colour = block.m_284356_();

            final String line = id.m_135815_() + "\t" + block.getClass().getName();
            // A non-null colour whose f_283871_ is non-zero matches neither branch, so that block
            // is left out of the report.
            if (colour == null) {
                red.computeIfAbsent(id.m_135827_(), key -> new ArrayList<>()).add(line);
            } else if (colour.f_283871_ == 0) {
                black.computeIfAbsent(id.m_135827_(), key -> new ArrayList<>()).add(line);
            }
        }

        // Sums the list sizes across namespaces; for example, lists of 3 and 2 give 5.
        final int blackCount = black.values().stream().mapToInt(List::size).sum();
        final int redCount = red.values().stream().mapToInt(List::size).sum();

        final Path out = FMLPaths.GAMEDIR.get().resolve("local").resolve("genmtfixes").resolve(FILE_NAME);
        try {
            // createDirectories does nothing if the folder already exists, and writeString with no
            // options truncates any earlier report, so each run replaces the previous file.
            Files.createDirectories(out.getParent());
            Files.writeString(out, render(black, red, total, handledByClassRule), StandardCharsets.UTF_8);
        } catch (final IOException exception) {
            // After a failed write, run logs only the warning and skips the summary line.
            LOGGER.warn("map_colour_audit: could not write {}", out, exception);
            return;
        }

        // The RED clause is added to the message only when at least one block returned a null
        // colour.
        LOGGER.info("map_colour_audit: {} of {} blocks would draw BLACK on the FTB Chunks map{}; {} handled by a class rule. Written to {}",
                blackCount, total, redCount == 0 ? "" : " and " + redCount + " would draw RED",
                handledByClassRule, out);
    }

    /** Blocks painted by ColorMapLoader regardless of defaultMapColor(). */
    private static boolean handledByClassRule(final Block block) {
        // RedstoneTorchBlock extends TorchBlock but is excluded here, so redstone torches are
        // still checked by colour. IForgeBaseRailBlock is an interface, so any block implementing
        // it matches.
        return block instanceof AirBlock
                || block instanceof BushBlock
                || block instanceof FireBlock
                || block instanceof ButtonBlock
                || (block instanceof TorchBlock && !(block instanceof RedstoneTorchBlock))
                || block instanceof GrassBlock
                || block instanceof LeavesBlock
                || block instanceof VineBlock
                || block instanceof FlowerPotBlock
                || block instanceof IForgeBaseRailBlock;
    }

    private static String render(final Map<String, List<String>> black,
                                 final Map<String, List<String>> red,
                                 final int total, final int handledByClassRule) {
        // 64 * 1024 only presizes the builder; it grows if the report is longer.
        final StringBuilder sb = new StringBuilder(64 * 1024);

        sb.append("# FTB Chunks map colour audit - genmtfixes\n");
        sb.append("# Blocks that fall through every ColorMapLoader class rule and have no MapColor.\n");
        sb.append("# These draw as BLACK pixels unless assets/<namespace>/ftbchunks_block_colors.json\n");
        sb.append("# gives them an entry. Values: \"#RRGGBB\", or one of the FIVE valid type names\n");
        sb.append("#   error | foliage | grass | ignored | bop_rainbow\n");
        sb.append("# NOTE \"ignored\", not \"ignore\" - an unrecognised type is silently skipped.\n");
        sb.append("# Keys are the block PATH only; the namespace comes from the file's location.\n");
        sb.append("#\n");
        sb.append("# ").append(total).append(" blocks registered, ").append(handledByClassRule)
                .append(" handled by a class rule (air/bush/fire/button/torch,\n");
        sb.append("# grass, leaves/vine, flower pot, rail) and therefore never black.\n");
        sb.append("#\n");
        sb.append("# This list is the RAW candidate set: it does not know which blocks already have a\n");
        sb.append("# JSON entry, because those live in the client resource stack. Subtract the merged\n");
        sb.append("# coverage offline before authoring anything.\n\n");

        // The BLACK section is always written, with a title such as "(0)" when empty, while the
        // RED section below appears only when red has entries.
        appendSection(sb, "BLACK - no map colour (" + black.values().stream().mapToInt(List::size).sum() + ")", black);

        if (!red.isEmpty()) {
            sb.append('\n');
            appendSection(sb, "RED - defaultMapColor() returned null ("
                    + red.values().stream().mapToInt(List::size).sum() + ")", red);
        }

        return sb.toString();
    }

    private static void appendSection(final StringBuilder sb, final String title,
                                      final Map<String, List<String>> byNamespace) {
        sb.append("=== ").append(title).append(" ===\n");
        for (final var entry : byNamespace.entrySet()) {
            // Each namespace gets a header with its count, for example "## minecraft (2)". Its
            // lines are then sorted, so the file's order does not depend on registry iteration
            // order.
            sb.append('\n').append("## ").append(entry.getKey()).append(" (").append(entry.getValue().size()).append(")\n");
            entry.getValue().stream().sorted().forEach(line -> sb.append(line).append('\n'));
        }
    }
}
