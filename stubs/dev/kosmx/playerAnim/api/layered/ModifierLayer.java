/** Stand-in for playerAnimator's ModifierLayer (stubs/, not the real class): holds the animation playing on it. */
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> {
	private T animation;

	public T getAnimation() {
		return animation;
	}

	public void setAnimation(T animation) {
		this.animation = animation;
	}
}
