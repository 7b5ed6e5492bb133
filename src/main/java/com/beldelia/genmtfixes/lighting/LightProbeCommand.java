/*
 * Registers a read-only /genmtfixes lightprobe command that ray-casts from the executing player
 * and prints a report on the block hit. The report covers the registry id, the class and
 * superclass chain, the state, whether LightOcclusion lists the block, several light-related state
 * queries and shapes, and the light levels at the position. It ends with a table comparing this
 * block's face with each neighbour's, one row per direction. onRegisterCommands wires run into the
 * command tree, and run writes every line through say, using shortId, faceKind and describe for
 * formatting; nothing is kept between calls.
 */
package com.beldelia.genmtfixes.lighting;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * {@code /genmtfixes lightprobe} - reports, for the block under the player's crosshair,
 * everything that feeds light propagation.
 *
 * Op level 0: this is read-only and touches nothing.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class LightProbeCommand {

    private LightProbeCommand() {
    }

    /**
     * The subcommand is built first and then attached with then() under the genmtfixes literal, so
     * it is reachable only as /genmtfixes lightprobe.
     */
    @SubscribeEvent
    public static void onRegisterCommands(final RegisterCommandsEvent event) {
        // The requirement passes level 0 to m_6761_, and executes returns run's value, 0 on
        // failure or 1 on success, as the command result.
        LiteralArgumentBuilder<CommandSourceStack> probe =
                Commands.<CommandSourceStack>m_82127_("lightprobe")
                        .requires(src -> src.m_6761_(0))
                        .executes(ctx -> run(ctx.getSource()));

        event.getDispatcher().register(Commands.<CommandSourceStack>m_82127_("genmtfixes")
                .then(probe));
    }

    /**
     * Every report line goes through here, with the text wrapped in a supplier and false passed as
     * the second argument of m_288197_.
     */
    private static void say(final CommandSourceStack src, final String text) {
        src.m_288197_(() -> Component.m_237113_(text), false);
    }

    private static int run(final CommandSourceStack src) {
        ServerPlayer player;
        // Any exception from m_81375_ is taken to mean the source has no player, and the probe
        // ends with result 0.
        try {
            player = src.m_81375_();
        } catch (Exception e) {
            say(src, "lightprobe: needs to be run by a player");
            return 0;
        }
        Level level = player.m_9236_();

        // Block raycast out to 8 blocks.
        HitResult hit = player.m_19907_(8.0, 0.0F, false);
        // The type check is needed as well as the pattern: a BlockHitResult whose type is not
        // BLOCK is still rejected.
        if (!(hit instanceof BlockHitResult blockHit) || hit.m_6662_() != HitResult.Type.BLOCK) {
            say(src, "lightprobe: not looking at a block (within 8)");
            return 0;
        }

        BlockPos pos = blockHit.m_82425_();
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        say(src, "\u00a7e=== lightprobe " + pos.m_123341_() + " " + pos.m_123342_() + " "
                + pos.m_123343_() + " ===");
        say(src, "id            " + BuiltInRegistries.f_256975_.m_7981_(block));
        say(src, "class         " + block.getClass().getName());
        // Walks up the superclasses and stops before Object; for a class A that extends B, which
        // extends Object, this prints "A <- B".
        StringBuilder chain = new StringBuilder();
        for (Class<?> c = block.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (chain.length() > 0) {
                chain.append(" <- ");
            }
            chain.append(c.getSimpleName());
        }
        say(src, "hierarchy     " + chain);
        say(src, "state         " + state);

        // Whether this block is on the LightOcclusion list.
        boolean matched = LightOcclusion.blocksAllLight(block);
        // The line's prefix code differs between a match and no match, so the two cases show apart
        // in chat.
        say(src, (matched ? "\u00a7a" : "\u00a7c") + "genmtfixes    LightOcclusion match = "
                + matched);

        // These two flags are kept in locals because together they decide shapeIgnored, which also
        // picks the faces used in the per-direction table.
        boolean canOcclude = state.m_60815_();
        boolean useShape = state.m_60787_();
        say(src, "canOcclude    " + canOcclude);
        say(src, "useShapeFLO   " + useShape);
        say(src, "isSolidRender " + state.m_60804_(level, pos));
        say(src, "getLightBlock " + state.m_60739_(level, pos));
        say(src, "propSkyDown   " + state.m_60631_(level, pos));
        say(src, "emission      " + state.getLightEmission(level, pos));

        say(src, "occlusionShape " + describe(state.m_60768_(level, pos)));
        say(src, "collisionShape " + describe(state.m_60808_(level, pos)));

        // The occlusion shape only counts when both flags are set.
        boolean shapeIgnored = !canOcclude || !useShape;
        // When either flag is false, the verdict line gets a trailing marker saying the occlusion
        // shape is ignored.
        say(src, (shapeIgnored ? "\u00a7c" : "\u00a7a") + "shape used by light engine = "
                + !shapeIgnored + (shapeIgnored ? "  <-- occlusion shape is IGNORED" : ""));

        // Light at the probed position itself, for both layers, printed before the neighbour rows
        // so the two can be compared.
        say(src, "\u00a7elight here   block=" + level.m_45517_(LightLayer.BLOCK, pos)
                + " sky=" + level.m_45517_(LightLayer.SKY, pos));
        say(src, "\u00a7e--- per direction: does light cross this boundary? ---");
        // One row per Direction value, each against the neighbour at m_121945_(dir).
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.m_121945_(dir);
            BlockState ns = level.m_8055_(np);
            // When a side's flags rule its shape out, Shapes.m_83040_() is used in place of that
            // side's face.
            VoxelShape mine = shapeIgnored
                    ? Shapes.m_83040_()
                    : state.m_60655_(level, pos, dir);
            // The neighbour gets the same two-flag test as this block, and its face is taken with
            // dir.m_122424_() rather than dir.
            boolean nShapeIgnored = !ns.m_60815_() || !ns.m_60787_();
            VoxelShape theirs = nShapeIgnored
                    ? Shapes.m_83040_()
                    : ns.m_60655_(level, np, dir.m_122424_());
            // The row reads BLOCKED when m_83145_(mine, theirs) is true and "passes" otherwise.
            boolean occludes = Shapes.m_83145_(mine, theirs);
            String verdict = occludes ? "\u00a7aBLOCKED" : "\u00a7cpasses ";
            // The neighbour id column is 28 wide, matching the cap in shortId, so the rows line
            // up.
            say(src,
                    String.format("%-6s %s \u00a7r nb=%-28s bl=%-2d sky=%-2d  myFace=%-9s nbFace=%s",
                            dir.m_122433_(), verdict, shortId(ns),
                            level.m_45517_(LightLayer.BLOCK, np),
                            level.m_45517_(LightLayer.SKY, np),
                            faceKind(mine), faceKind(theirs)));
        }
        return 1;
    }

    /**
     * An id with no registry key prints as "?"; a 35-character id keeps only its last 28
     * characters, so the first 7 are dropped.
     */
    private static String shortId(final BlockState s) {
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(s.m_60734_());
        String id = key == null ? "?" : key.toString();
        return id.length() > 28 ? id.substring(id.length() - 28) : id;
    }

    /**
     * "empty" comes from m_83281_; otherwise the face is compared with Shapes.m_83040_() through
     * the same m_83145_ call as the row verdict.
     */
    private static String faceKind(final VoxelShape face) {
        if (face.m_83281_()) {
            return "empty";
        }
        return Shapes.m_83145_(face, Shapes.m_83040_()) ? "full" : "partial";
    }

    /**
     * Empty shapes return before m_83215_ is called; otherwise box coordinates are scaled by 16
     * and rounded, so 0 to 0.5 prints as 0 and 8, and boxes= counts the entries of m_83299_().
     */
    private static String describe(final VoxelShape shape) {
        if (shape.m_83281_()) {
            return "EMPTY";
        }
        AABB bb = shape.m_83215_();
        return String.format("box(%.0f,%.0f,%.0f -> %.0f,%.0f,%.0f) boxes=%d",
                bb.f_82288_ * 16, bb.f_82289_ * 16, bb.f_82290_ * 16,
                bb.f_82291_ * 16, bb.f_82292_ * 16, bb.f_82293_ * 16,
                shape.m_83299_().size());
    }
}
