/** Stand-in for Minecraft's FlowerPotBlock: each pot registers itself for its content in a static map (stubs/, not the real class). */
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class FlowerPotBlock extends Block {
    /** POTTED_BY_CONTENT */
    private static final Map<Block, Block> f_53524_ = new HashMap<>();

    public FlowerPotBlock(Block content, Properties properties) {
        super(properties);
        f_53524_.put(content, this);
    }

    /** The pot holding the given content, or air when there is none. */
    public static Block potFor(Block content) {
        return f_53524_.getOrDefault(content, Blocks.f_50016_);
    }
}
