/** Stand-in for playerAnimator's KeyframeAnimationPlayer (stubs/, not the real class): plays one keyframe animation. */
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;

	public KeyframeAnimationPlayer(KeyframeAnimation data) {
		this.data = data;
	}
}
