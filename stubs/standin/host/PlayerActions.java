/**
 * Host stand-in part (stubs/): what the game does around a server player's hands, firing Forge's
 * events on the FORGE bus where the game fires them: joining, using an item, right-clicking a block,
 * an item breaking, logging out.
 */
package standin.host;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class PlayerActions {

	private PlayerActions() {
	}

	/** A new player in the overworld, held (and so ticked) by the server. */
	public static ServerPlayer join() {
		ServerPlayer player = new ServerPlayer(Host.server().getLevel(Level.f_46428_));
		Host.server().addPlayer(player);
		return player;
	}

	/** Uses one of the held item (eating, throwing a pearl): the stack shrinks and its Use Item statistic goes up. */
	public static void useItem(ServerPlayer player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		Item item = stack.m_41720_();
		stack.m_41774_(1);
		player.m_8951_().increment(player, Stats.f_12982_.m_12902_(item), 1);
	}

	/** Right-clicks a block: fires RightClickBlock and, unless it is cancelled, places one of the held stack. */
	public static void rightClickBlock(ServerPlayer player, InteractionHand hand, BlockPos pos) {
		if (!Host.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos))) {
			player.m_21120_(hand).m_41774_(1);
		}
	}

	/** The held item breaks: the hand empties, then PlayerDestroyItemEvent fires with the broken stack. */
	public static void breakItem(ServerPlayer player, InteractionHand hand) {
		ItemStack original = player.m_21120_(hand).m_41777_();
		player.m_21008_(hand, ItemStack.f_41583_);
		Host.post(new PlayerDestroyItemEvent(player, original, hand));
	}

	/** The player leaves: PlayerLoggedOutEvent fires and the server no longer holds them. */
	public static void logOut(ServerPlayer player) {
		Host.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		Host.server().getPlayers().remove(player);
	}
}
