/** Stand-in for Forge's PlayerInteractEvent (stubs/, not the real class): a player using a hand at a position. */
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public BlockPos getPos() {
		return pos;
	}

	/** The player's level. */
	public Level getLevel() {
		return getEntity().m_9236_();
	}

	/** Fired as a player right-clicks a block; says whether the block and the item may be used. */
	@Cancelable
	public static class RightClickBlock extends PlayerInteractEvent {
		private Event.Result useBlock = Event.Result.DEFAULT;
		private Event.Result useItem = Event.Result.DEFAULT;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
			super(player, hand, pos);
		}

		public Event.Result getUseBlock() {
			return useBlock;
		}

		public Event.Result getUseItem() {
			return useItem;
		}

		public void setUseBlock(Event.Result result) {
			useBlock = result;
		}
	}
}
