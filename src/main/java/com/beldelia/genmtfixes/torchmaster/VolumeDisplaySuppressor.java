package com.beldelia.genmtfixes.torchmaster;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When the Torchmaster volume overlay is disabled in the config, denies
 * using Torchmaster's entity-blocking light blocks on right click.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class VolumeDisplaySuppressor {

    private static final String BLOCK_CLASS =
            "net.xalcon.torchmaster.common.blocks.EntityBlockingLightBlock";

    private VolumeDisplaySuppressor() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The config is read on every right click, so changing the setting takes effect at once.
        if (GenMtFixesConfig.torchmasterVolumeOverlayEnabled()) {
            return; // Left to work as shipped.
        }
        if (isEntityBlockingLight(event.getLevel().m_8055_(event.getPos()).m_60734_())) {
            // Only block use is set here; item use keeps its default result.
            event.setUseBlock(Event.Result.DENY); // No block activation at all
        }
    }

    /**
     * Checks the class hierarchy by name, so Torchmaster is not
     * needed at compile time.
     */
    private static boolean isEntityBlockingLight(Block block) {
        // Superclasses are walked as well, so subclasses of the named block also match. Interfaces
        // are not checked.
        for (Class<?> type = block.getClass(); type != null; type = type.getSuperclass()) {
            if (BLOCK_CLASS.equals(type.getName())) {
                return true;
            }
        }
        return false;
    }
}
