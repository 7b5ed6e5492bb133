/** Stand-in for Minecraft's BeehiveBlockEntity: only its release status (stubs/, not the real class). */
package net.minecraft.world.level.block.entity;

public class BeehiveBlockEntity {

	public enum BeeReleaseStatus {
		BEE_RELEASED,
		EMERGENCY
	}
}
