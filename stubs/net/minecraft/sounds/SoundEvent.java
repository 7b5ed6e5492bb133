/** Stand-in for Minecraft's SoundEvent (stubs/, not the real class): a sound to play. */
package net.minecraft.sounds;

public class SoundEvent {
}
