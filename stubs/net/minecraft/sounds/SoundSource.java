/** Stand-in for Minecraft's SoundSource (stubs/, not the real class): the sound categories the mod names. */
package net.minecraft.sounds;

public enum SoundSource {
	NEUTRAL
}
