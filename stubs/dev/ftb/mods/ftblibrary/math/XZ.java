package dev.ftb.mods.ftblibrary.math;

/** Stand-in for FTB Library's XZ: an immutable x/z pair, packed into a long as a map key (stubs/, not the real class). */
public record XZ(int x, int z) {
	/** The region (32x32 chunks) holding a chunk. */
	public static XZ regionFromChunk(int chunkX, int chunkZ) {
		return new XZ(chunkX >> 5, chunkZ >> 5);
	}

	public long toLong() {
		return (long) x << 32 | z & 0xFFFFFFFFL;
	}
}
