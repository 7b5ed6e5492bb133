/*
 * Cancels a player's block placement when it would swap a block whose fluid carries the checked
 * fluid tag for one whose fluid does not, at a position judged submerged. onEntityPlace filters by
 * config and by entity, then sends single and multi placements through destroysWater.
 * destroysWater runs the exemption chain before isSubmerged looks above the position, beside it
 * and at the player. If any position fails, refuse cancels the whole event and, for a server
 * player, corrects the client's view of every touched position.
 */
package com.beldelia.genmtfixes.placement;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Refuses player placement that would replace water with a non-water block while the position is
 * underwater.
 *
 * <p>A single operation can touch many blocks, so a multi-place is judged over all of
 * {@link BlockEvent.EntityMultiPlaceEvent#getReplacedBlockSnapshots()} and refused as a whole if any
 * of them would destroy water.
 *
 * <p>{@link GenMtFixesConfig#underwaterPlacementDenyWhenWaterAdjacent()},
 * {@link GenMtFixesConfig#underwaterPlacementDenyWhenSubmerged()} and
 * {@link GenMtFixesConfig#underwaterPlacementExemptFullCubes()} each gate their own check.
 *
 * <p>{@link #ALLOW_UNDERWATER} lets blocks that may sit in water opt out via a datapack tag.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class UnderwaterPlacement {

    public static final TagKey<Block> ALLOW_UNDERWATER =
            TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("genmtfixes", "allow_underwater_placement"));

    /**
     * Only the four horizontal neighbours are probed for adjacency; the block above is checked
     * separately, and nothing below the position is ever examined.
     */
    private static final Direction[] HORIZONTAL = {
            Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST
    };

    private UnderwaterPlacement() {}

    @SubscribeEvent
    public static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        if (!GenMtFixesConfig.underwaterPlacementEnabled()) {
            return;
        }
        // Placements by any entity that is not a player pass through unchecked.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (GenMtFixesConfig.underwaterPlacementExemptCreative() && player.m_7500_()) {
            return;
        }

        LevelAccessor level = event.getLevel();
        // For a multi-place, the placed state is read back from the level at each snapshot
        // position rather than taken from the event.
        if (event instanceof BlockEvent.EntityMultiPlaceEvent multi) {
            List<BlockPos> touched = new ArrayList<>(multi.getReplacedBlockSnapshots().size());
            boolean refuse = false;
            for (BlockSnapshot snapshot : multi.getReplacedBlockSnapshots()) {
                BlockPos pos = snapshot.getPos();
                touched.add(pos);
                // The loop does not stop at the first hit, so touched ends up holding every
                // position; for example, with three snapshots where only the second fails, all
                // three positions are still resent to the client.
                if (destroysWater(level, pos, snapshot.getReplacedBlock(), level.m_8055_(pos), player)) {
                    refuse = true;
                }
            }
            if (refuse) {
                refuse(event, player, touched);
            }
        } else if (destroysWater(level, event.getPos(), event.getBlockSnapshot().getReplacedBlock(),
                event.getPlacedBlock(), player)) {
            refuse(event, player, List.of(event.getPos()));
        }
    }

    /**
     * Every early return allows the placement, so the result is true only when the replaced fluid
     * has the tag, the placed fluid lacks it, neither exemption applies and isSubmerged holds.
     */
    private static boolean destroysWater(LevelAccessor level, BlockPos pos, BlockState replaced, BlockState placed, Player player) {
        if (!replaced.m_60819_().m_205070_(FluidTags.f_13131_)) {
            return false;
        }
        if (placed.m_60819_().m_205070_(FluidTags.f_13131_)) {
            return false;
        }
        if (GenMtFixesConfig.underwaterPlacementExemptFullCubes() && placed.m_60838_(level, pos)) {
            return false;
        }
        if (placed.m_204336_(ALLOW_UNDERWATER)) {
            return false;
        }
        return isSubmerged(level, pos, player);
    }

    /**
     * Three independent triggers: tagged fluid above the position always counts, while adjacency
     * and the player condition each depend on their own config flag. With both flags off, only the
     * block above decides.
     */
    private static boolean isSubmerged(LevelAccessor level, BlockPos pos, Player player) {
        if (level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_)) {
            return true;
        }
        if (GenMtFixesConfig.underwaterPlacementDenyWhenWaterAdjacent()) {
            for (Direction direction : HORIZONTAL) {
                if (level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                    return true;
                }
            }
        }
        return GenMtFixesConfig.underwaterPlacementDenyWhenSubmerged() && player.m_204029_(FluidTags.f_13131_);
    }

    private static void refuse(BlockEvent.EntityPlaceEvent event, Player player, List<BlockPos> touched) {
        // Cancellation comes before the side check, so the event is refused on either side even
        // when no packets are sent.
        event.setCanceled(true);
        // On the client side, or for a player that is not a ServerPlayer, cancelling is all that
        // happens.
        if (event.getLevel().m_5776_() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // Resend the actual block state for every touched position, then resync the open menu.
        for (BlockPos pos : touched) {
            serverPlayer.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(event.getLevel(), pos));
        }
        serverPlayer.f_36096_.m_150429_();
        if (GenMtFixesConfig.underwaterPlacementNotify()) {
            player.m_5661_(Component.m_237115_("message.genmtfixes.no_underwater_placement"), true);
        }
    }
}
