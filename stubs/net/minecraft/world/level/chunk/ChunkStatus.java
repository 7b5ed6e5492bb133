/** Stand-in for Minecraft's ChunkStatus (stubs/, not the real class). */
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    /** FULL */
    public static final ChunkStatus f_62326_ = new ChunkStatus("full");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
