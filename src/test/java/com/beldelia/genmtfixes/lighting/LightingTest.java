/*
 * Registers three Macaw roof blocks and a half-height slab once, then drives LightOcclusion's
 * common setup directly under different config values. It checks which blocks end up blocking all
 * light, that roofs occlude with their own shape, and what /genmtfixes lightprobe prints. Config
 * changes are undone in finally and followed by another commonSetup, so later tests get rules
 * built from the restored config. The blocks are registered after the host booted, which is why
 * setup is run here by hand.
 */
package com.beldelia.genmtfixes.lighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.beldelia.genmtfixes.LogLines;

import com.mcwroofs.kikoz.objects.roofs.RoofBlock;
import com.mcwroofs.kikoz.objects.roofs.RoofGlass;
import com.mcwroofs.kikoz.objects.roofs.RoofTopNew;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import standin.host.CommandLine;
import standin.host.Host;

/** Light occlusion rules, the roof occlusion shapes and /genmtfixes lightprobe. */
class LightingTest {

    /** One of Macaw's roof kinds, which extend RoofBlock. */
    static class SteepRoof extends RoofBlock {
        /**
         * A subclass of RoofBlock, so class rules for RoofBlock must reach it through the
         * hierarchy.
         */
        SteepRoof() {
            super(BlockBehaviour.Properties.of());
        }
    }

    /**
     * Every state query uses this position with a null level.
     */
    static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    static Block steep;
    static Block top;
    static Block slab;
    static Block glass;

    @BeforeAll
    static void registerBlocks() {
        Host.boot();
        steep = register("mcwroofs:oak_steep_roof", new SteepRoof());
        top = register("mcwroofs:oak_top_roof", new RoofTopNew(BlockBehaviour.Properties.of()));
        glass = register("mcwroofs:glass_roof", new RoofGlass(BlockBehaviour.Properties.of()));
        // A half-height slab: at the start it lets light through and does not use its shape for
        // occlusion, as the first asserts of the setup test show.
        slab = register("lighttest:slab_thin", new Block(BlockBehaviour.Properties.of()) {
            @Override
            public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
                return Shapes.box(0, 0, 0, 1, 0.5, 1);
            }
        });
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        block.m_49966_().m_60611_();
        return block;
    }

    /** Common setup as the host runs it, for this subscriber alone: the blocks came after the host's own. */
    private static void commonSetup() {
        // onCommonSetup only queues its work; the rules take effect once runQueuedWork runs it.
        FMLCommonSetupEvent event = new FMLCommonSetupEvent();
        LightOcclusion.onCommonSetup(event);
        event.runQueuedWork();
    }

    /**
     * Both flags must flip for a block to count: the slab starts with m_60631_ true and m_60787_
     * false.
     */
    private static boolean blocksAll(Block block) {
        BlockState state = block.m_49966_();
        return !state.m_60631_(null, ORIGIN) && state.m_60787_();
    }

    @Test
    void setupMakesMatchedBlocksBlockAllLightAndWarnsOfUnusedIds() {
        assertTrue(slab.m_49966_().m_60631_(null, ORIGIN));
        assertFalse(slab.m_49966_().m_60787_());
        // The glob lighttest:slab* matches the slab, and nomod:nothing matches no registered
        // block, so it is warned about. The two roofs are not listed in blockIds, so they match
        // through the class rules, while the glass roof does not match at all.
        Object ids = Host.setConfig("light_occlusion.blockIds", List.of("lighttest:slab*", "nomod:nothing"));
        try (LogLines log = new LogLines("genmtfixes/light")) {
            commonSetup();
            assertTrue(blocksAll(steep));
            assertTrue(blocksAll(top));
            assertTrue(blocksAll(slab));
            assertFalse(LightOcclusion.blocksAllLight(glass));
            assertTrue(log.lines().contains("WARN light_occlusion: blockIds entry matched nothing: nomod:nothing"), log.lines().toString());
        } finally {
            Host.setConfig("light_occlusion.blockIds", ids);
            commonSetup();
        }
    }

    @Test
    void classRulesStopBeforeObjectAndABareStarMatchesNothing() {
        // If class rules walked up to java.lang.Object, every block would match. Steep and slab
        // staying unmatched shows the walk stops before Object; this value also replaces the
        // default class list.
        Object classes = Host.setConfig("light_occlusion.blockClasses", List.of("java.lang.Object"));
        // A bare * matches nothing and is warned about; the top roof matches only through its
        // exact id.
        Object ids = Host.setConfig("light_occlusion.blockIds", List.of("*", "mcwroofs:oak_top_roof"));
        try (LogLines log = new LogLines("genmtfixes/light")) {
            commonSetup();
            assertTrue(LightOcclusion.blocksAllLight(top));
            assertFalse(LightOcclusion.blocksAllLight(steep));
            assertFalse(LightOcclusion.blocksAllLight(slab));
            assertTrue(log.lines().contains("WARN light_occlusion: blockIds entry matched nothing: *"), log.lines().toString());
        } finally {
            Host.setConfig("light_occlusion.blockClasses", classes);
            Host.setConfig("light_occlusion.blockIds", ids);
            commonSetup();
        }
    }

    @Test
    void roofsOccludeWithTheirShape() {
        for (Block roof : List.of(steep, top)) {
            BlockState state = roof.m_49966_();
            // assertSame: the occlusion shape must be the very object returned by the block's own
            // shape method for the empty collision context.
            assertSame(roof.m_5940_(state, null, ORIGIN, CollisionContext.m_82749_()), state.m_60768_(null, ORIGIN));
        }
    }

    @Test
    void lightprobeReportsTheBlockInSight() {
        // Rebuilds the rules from the current config, so steep matches whichever test ran before.
        commonSetup();
        ServerLevel level = Host.server().getLevel(Level.f_46428_);
        BlockPos pos = new BlockPos(0, 65, 3);
        level.setBlockAndUpdate(pos, steep.m_49966_());
        // Block light 7 at the roof and sky light 15 one block above it. The report shows block=7
        // sky=0 at the roof, and sky=15 only on the up face line.
        level.setBrightness(LightLayer.BLOCK, pos, 7);
        level.setBrightness(LightLayer.SKY, pos.m_121945_(Direction.UP), 15);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        CommandSourceStack source = new CommandSourceStack(player, 0);

        // The command returns 1 on success; the leading slash is optional, since the console case
        // runs without one.
        assertEquals(1, CommandLine.run(source, "/genmtfixes lightprobe"));
        List<String> out = text(source.successes);
        assertEquals("\u00a7e=== lightprobe 0 65 3 ===", out.get(0));
        assertTrue(out.contains("id            mcwroofs:oak_steep_roof"), out.toString());
        assertTrue(out.contains("hierarchy     SteepRoof <- RoofBlock <- Block <- BlockBehaviour"), out.toString());
        assertTrue(out.contains("\u00a7agenmtfixes    LightOcclusion match = true"), out.toString());
        // The bounds span the full cube in 0–16 units, built from 2 boxes.
        assertTrue(out.contains("occlusionShape box(0,0,0 -> 16,16,16) boxes=2"), out.toString());
        assertTrue(out.contains("\u00a7elight here   block=7 sky=0"), out.toString());
        assertTrue(out.contains("\u00a7ashape used by light engine = true"), out.toString());
        // Each face line starts with its direction and a coloured verdict: the down face is fully
        // covered, so light is blocked there.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("down   \u00a7aBLOCKED") && l.contains("myFace=full")), out.toString());
        // Light passes upward because the roof's own top face is only partial and the neighbour's
        // face is empty.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("up     \u00a7cpasses") && l.contains("sky=15") && l.contains("myFace=partial")
                && l.endsWith("nbFace=empty")), out.toString());
        assertTrue(out.stream().anyMatch(l -> l.startsWith("south  \u00a7aBLOCKED")), out.toString());
    }

    @Test
    void lightprobeNeedsAPlayerLookingAtABlock() {
        // A console source has no entity, so it gets 0 and an explanation.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        assertEquals(0, CommandLine.run(console, "genmtfixes lightprobe"));
        assertEquals(List.of("lightprobe: needs to be run by a player"), text(console.successes));

        ServerPlayer player = new ServerPlayer(Host.server().getLevel(Level.f_46428_));
        // Standing far from the placed blocks and looking straight up, nothing lies within the
        // 8-block reach.
        player.setPos(100.5, 64, 100.5);
        player.setXRot(-90);
        CommandSourceStack source = new CommandSourceStack(player, 0);
        assertEquals(0, CommandLine.run(source, "/genmtfixes lightprobe"));
        assertEquals(List.of("lightprobe: not looking at a block (within 8)"), text(source.successes));
    }

    /**
     * Flattens the messages to plain strings, keeping their formatting codes.
     */
    private static List<String> text(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }
}
