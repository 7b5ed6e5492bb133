/*
 * Runs a server-side sweep on each player tick that deletes denied items from the player's
 * inventory. The sweep skips non-server players and stops unless item denial, sweeping and a
 * non-empty RemovedItems list all hold. It also runs only on the configured tick interval and can
 * exempt creative players. Every slot whose item RemovedItems reports as removed is set to
 * ItemStack.f_41583_. The first removal is logged once per session, and a container call follows
 * any change.
 */
package com.beldelia.genmtfixes.itemdenial;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Deletes denied items from server-side player inventories, every configured number
 * of ticks.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class InventorySweep {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/itemdenial");

    private static boolean reported;

    private InventorySweep() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // The tick event fires in more than one phase; handling only END keeps the sweep to once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Client-side player instances fail this test, so only the server ever edits inventories.
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (!GenMtFixesConfig.itemDenialEnabled()
                || !GenMtFixesConfig.itemDenialSweepsInventories()
                || !RemovedItems.any()) {
            return;
        }

        int interval = GenMtFixesConfig.itemDenialSweepInterval();
        // An interval of 0 or 1 sweeps every tick; with 20, the sweep runs only when
        // player.f_19797_ is 0, 20, 40 and so on.
        if (interval > 1 && player.f_19797_ % interval != 0) {
            return;
        }
        // The exemption needs both m_7500_ and the exempt-creative setting; either alone does not
        // skip the sweep.
        if (player.m_7500_() && GenMtFixesConfig.itemDenialExemptCreative()) {
            return;
        }

        boolean changed = false;
        Inventory inventory = player.m_150109_();
        // Each index below m_6643_() is visited, and a stack is checked against the list only when
        // m_41619_ is false.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_() && RemovedItems.isRemoved(stack.m_41720_())) {
                inventory.m_6836_(slot, ItemStack.f_41583_);
                changed = true;
            }
        }
        // The container call only happens when at least one slot was cleared in this pass.
        if (changed) {
            if (!reported) {
                reported = true;
                LOGGER.info("item_denial: inventory sweep removed a denied item (first "
                        + "removal this session; it will not report again)");
            }
            // Push the cleared slots to the client.
            player.f_36096_.m_38946_();
        }
    }
}
