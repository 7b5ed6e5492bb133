/*
 * Checks Torchmaster's volume overlay switch. At its default, right-clicking an entity-blocking
 * light block is refused block use and the render pass draws nothing even though a volume is
 * shown. With showSpawnVolumeOverlay on, the click passes and the shown torch is drawn. SHOWN is
 * seeded with the torch position and DRAWN collects rendered positions; both static lists are
 * cleared in finally so other tests start empty.
 */
package com.beldelia.genmtfixes.torchmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.xalcon.torchmaster.client.EntityBlockingVolumeRenderer;
import net.xalcon.torchmaster.common.blocks.EntityBlockingLightBlock;

import standin.host.Host;

/** Torchmaster's volume overlay: off by default, both its trigger and its render are suppressed. */
class VolumeDisplaySuppressorTest {

	@Test
	void overlaySwitchGatesTheTorchClickAndTheRender() {
		Host.boot();
		ServerLevel level = new ServerLevel(Host.server(), Level.f_46428_);
		ServerPlayer player = new ServerPlayer(level);
		BlockPos torch = new BlockPos(0, 64, 0);
		BlockPos plain = new BlockPos(2, 64, 0);
		level.setBlockAndUpdate(torch, new EntityBlockingLightBlock(Properties.of()) {}.m_49966_());
		// The plain block two blocks away shows that only the torch block's click is gated.
		level.setBlockAndUpdate(plain, new Block(Properties.of()).m_49966_());
		EntityBlockingVolumeRenderer.SHOWN.add(torch);
		try {
			// DENY on the torch but DEFAULT on the plain block means only that block type is
			// intercepted.
			assertEquals(Event.Result.DENY, click(player, torch));
			assertEquals(Event.Result.DEFAULT, click(player, plain));
			// SHOWN holds the torch, yet DRAWN must stay empty while the overlay is off.
			EntityBlockingVolumeRenderer.onRenderLevelStageEvent(new RenderLevelStageEvent());
			assertEquals(List.of(), EntityBlockingVolumeRenderer.DRAWN);

			Object previous = Host.setConfig("torchmaster.showSpawnVolumeOverlay", true);
			try {
				assertEquals(Event.Result.DEFAULT, click(player, torch));
				EntityBlockingVolumeRenderer.onRenderLevelStageEvent(new RenderLevelStageEvent());
				assertEquals(List.of(torch), EntityBlockingVolumeRenderer.DRAWN);
			} finally {
				Host.setConfig("torchmaster.showSpawnVolumeOverlay", previous);
			}
		} finally {
			EntityBlockingVolumeRenderer.SHOWN.clear();
			EntityBlockingVolumeRenderer.DRAWN.clear();
		}
	}

	private static Event.Result click(ServerPlayer player, BlockPos pos) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
		Host.post(event);
		// After posting, the event's use-block result tells whether the click was refused (DENY)
		// or left alone (DEFAULT).
		return event.getUseBlock();
	}
}
