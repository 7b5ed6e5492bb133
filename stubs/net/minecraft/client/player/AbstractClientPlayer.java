/**
 * Stand-in for Minecraft's AbstractClientPlayer (stubs/, not the real class): a player on the client,
 * with the layer, the current animation and {@code playAnimation} that Animation Overhaul adds to it.
 */
package net.minecraft.client.player;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
	/** Animation Overhaul's: the animation it last started. */
	public KeyframeAnimation currentAnimation;
	/** Animation Overhaul's: the layer its animations play on. */
	public final ModifierLayer<IAnimation> CONTAINER = new ModifierLayer<>();

	public AbstractClientPlayer(Level level) {
		super(level);
	}

	@Override
	public void tick() {
		super.tick();
	}

	/** Animation Overhaul's: starts the animation on the layer. */
	public void playAnimation(ModifierLayer<IAnimation> layer, KeyframeAnimation animation, float speed, int fade) {
		layer.setAnimation(new KeyframeAnimationPlayer(animation));
		currentAnimation = animation;
	}
}
