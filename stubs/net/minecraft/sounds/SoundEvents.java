/** Stand-in for Minecraft's SoundEvents (stubs/, not the real class): the sounds the mod plays. */
package net.minecraft.sounds;

public final class SoundEvents {
	/** The sound of a broken mob arrow. */
	public static final SoundEvent f_12018_ = new SoundEvent();

	private SoundEvents() {
	}
}
