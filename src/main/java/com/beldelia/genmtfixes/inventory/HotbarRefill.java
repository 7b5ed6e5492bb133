package com.beldelia.genmtfixes.inventory;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Automatically refills a hand that the player emptied by spending its stack.
 * <p>
 * Polls each player's hands every tick and detects a <em>consumption</em>: the tracked item running out, and
 * either its "Use Item" stat advanced or the item was recorded as right-clicked with or destroyed.
 * <p>
 * Block stacks ({@link #onRightClickBlock}) and tools that break
 * ({@link #onItemDestroyed}) are caught via the right-click signal and the destroy event, which the stat alone misses.
 * <p>
 * Restocking takes the first matching stack from the player's own inventory, then, if enabled, from the carried
 * containers from {@link PlayerContainers}.
 */
@Mod.EventBusSubscriber(modid = "genmtfixes")
public final class HotbarRefill {

    /** What a hand was last known to hold, and how many of it had been used. */
    private record Tracked(Item item, int used) {}

    /** Tracked hand contents, per player. Entries drop on logout. */
    private static final Map<UUID, EnumMap<InteractionHand, Tracked>> STATE = new HashMap<>();

    /**
     * Items right-clicked with (captured at {@link #onRightClickBlock}) or destroyed (captured at
     * {@link #onItemDestroyed}), consumed by the next poll.
     */
    private static final Map<UUID, EnumMap<InteractionHand, Item>> CLICKED = new HashMap<>();

    /** Logger {@code genmtfixes/refill}. */
    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/refill");

    private HotbarRefill() {}

    /**
     * Polls each server player and refills a hand that was spent.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only ServerPlayer is polled, so client-side copies never refill. The END phase sees the
        // hands after this tick's changes.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (!GenMtFixesConfig.hotbarRefillEnabled() || player.m_7500_()) return;

        EnumMap<InteractionHand, Tracked> tracked = STATE.computeIfAbsent(player.m_20148_(), u -> new EnumMap<>(InteractionHand.class));
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.m_21120_(hand);
            Tracked previous = tracked.get(hand);

            EnumMap<InteractionHand, Item> clicked = CLICKED.get(player.m_20148_());
            // The click record is removed on every poll, consumed or not. A click therefore counts
            // only toward the next poll and cannot trigger a refill later.
            Item clickedWith = clicked == null ? null : clicked.remove(hand);

            // Only a hand that went from tracked to empty is checked. A hand that switched to
            // another item is just re-tracked below.
            if (held.m_41619_() && previous != null) {
                int now = used(player, previous.item());
                // Compared with the stat stored when the item was last seen. Example: 40 stored,
                // 41 now, so the item was consumed.
                boolean byStat = now > previous.used(); // something was used
                // Items are compared by identity, so a click with a different item does not count.
                // An emptied hand with neither signal, for example a thrown stack, is not
                // refilled.
                boolean byClick = clickedWith == previous.item(); // clicked with or destroyed
                boolean consumed = byStat || byClick;

                if (GenMtFixesConfig.hotbarRefillLogs() && !consumed)
                    LOGGER.info(
                            "refill:   not-consumed detail: {} left in inventory={}, selected slot={}, hand holds {}",
                            previous.item(), countIn(player, previous.item()),
                            player.m_150109_().f_35977_, player.m_21120_(hand));

                if (GenMtFixesConfig.hotbarRefillLogs()) LOGGER.info(
                                "refill: {} emptied in {}; ITEM_USED {} -> {}; right-clicked={} ({})",
                                previous.item(), hand, previous.used(), now, byClick,
                                consumed ? "consumed, will refill" : "NOT consumed, skipping");

                if (consumed) {
                    boolean filled = refill(player, hand, previous.item());
                    // m_38946_ on f_36096_ is called only after a refill actually moved something.
                    if (filled) player.f_36096_.m_38946_();
                    if (GenMtFixesConfig.hotbarRefillLogs()) LOGGER.info(
                            "refill: {} -> {}{}",
                            previous.item(),
                            filled ? "refilled" : "no source found in inventory or backpacks",
                            filled ? " (hand now holds " + player.m_21120_(hand) + ")" : "");
                    // The hand is re-read so tracking records the refilled stack. Otherwise the
                    // hand would be tracked as empty and the item forgotten.
                    held = player.m_21120_(hand); // record the post-refill state
                }
            }

            // An empty hand stores null, so nothing is tracked for it. The stat baseline is stored
            // alongside the item for the next comparison.
            tracked.put(hand, held.m_41619_() ? null : new Tracked(held.m_41720_(), used(player, held.m_41720_())));
        }
    }

    /**
     * Records an item right-clicked with on a block (e.g. a placeable block such as a torch).
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = player.m_21120_(event.getHand());
        if (!stack.m_41619_()) {
            // Only the latest item per hand is kept. A later click before the next poll overwrites
            // it.
            CLICKED.computeIfAbsent(player.m_20148_(), u -> new EnumMap<>(InteractionHand.class))
                    .put(event.getHand(), stack.m_41720_());
        }
    }

    /**
     * Breaking a tool spends its last use; record it so it reads as a consumption.
     */
    @SubscribeEvent
    public static void onItemDestroyed(PlayerDestroyItemEvent event) {
        // A destroy event with no hand is ignored, since CLICKED is keyed by hand.
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getHand() == null) return;
        ItemStack original = event.getOriginal();
        if (!original.m_41619_()) {
            CLICKED.computeIfAbsent(player.m_20148_(), u -> new EnumMap<>(InteractionHand.class))
                    .put(event.getHand(), original.m_41720_());
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATE.remove(event.getEntity().m_20148_());
        // Both maps are cleared on logout, so they do not grow with every player who has joined.
        CLICKED.remove(event.getEntity().m_20148_());
    }

    /**
     * How many of {@code item} the player has used, per the "Use Item" statistic.
     */
    private static int used(ServerPlayer player, Item item) {
        return player.m_8951_().m_13015_(Stats.f_12982_.m_12902_(item));
    }

    /**
     * Puts a stack of {@code item} back into the hand the player just emptied, pulling from the
     * player's own inventory first, then, if enabled, any carried containers. Returns whether anything was moved.
     */
    private static boolean refill(ServerPlayer player, InteractionHand hand, Item item) {
        if (takeFromInventory(player, hand, item)) return true;
        if (!GenMtFixesConfig.hotbarRefillFromBackpacks()) return false;

        // containersOnly leaves out the roots, so the player's own inventory, already scanned
        // above, is not scanned again.
        for (IItemHandler root : PlayerContainers.containersOnly(player)) {
            if (takeFrom(root, player, hand, item)) return true;
        }
        return false;
    }

    /**
     * How many items of {@code item} the player has in their main inventory and hotbar, so a log can show whether a leftover
     * stack genuinely went missing.
     */
    private static int countIn(ServerPlayer player, Item item) {
        int total = 0;
        for (ItemStack s : player.m_150109_().f_35974_) {
            if (s.m_150930_(item)) total += s.m_41613_();
        }
        return total;
    }

    /**
     * Scans the player's own inventory for a stack of {@code item} and moves it into {@code hand}.
     */
    private static boolean takeFromInventory(ServerPlayer player, InteractionHand hand, Item item) {
        Inventory inv = player.m_150109_();
        int selected = inv.f_35977_;
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            // The selected slot is the main hand: the emptied hand itself, or the stack the other hand is holding.
            if (i == selected) continue;
            ItemStack candidate = inv.f_35974_.get(i);
            if (!candidate.m_41619_() && candidate.m_150930_(item)) {
                // The whole stack object moves into the hand. It is not split, and its slot is set
                // to f_41583_.
                inv.f_35974_.set(i, ItemStack.f_41583_);
                player.m_21008_(hand, candidate);
                if (GenMtFixesConfig.hotbarRefillLogs())
                    LOGGER.info("refill:   took {} from slot {} (selected slot {})", candidate, i, selected);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves a stack of {@code item} out of an {@link IItemHandler} root into {@code hand}.
     */
    private static boolean takeFrom(IItemHandler root, ServerPlayer player, InteractionHand hand, Item item) {
        if (root == null) return false;
        // Never take the stack the other hand is holding.
        ItemStack otherHand = player.m_21120_(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);

        for (int i = 0; i < root.getSlots(); i++) {
            ItemStack candidate = root.getStackInSlot(i);
            // The == check is by identity. A stack with equal contents that is a different object
            // can still be taken.
            if (candidate.m_41619_() || !candidate.m_150930_(item) || candidate == otherHand) continue;
            // The full count is requested, but the handler may return fewer. Whatever it keeps
            // stays in the container.
            ItemStack taken = root.extractItem(i, candidate.m_41613_(), false);
            if (!taken.m_41619_()) {
                player.m_21008_(hand, taken);
                return true;
            }
        }
        return false;
    }
}
