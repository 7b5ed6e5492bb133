/** Stand-in for Minecraft's FireBlock: its per-block flammability maps, created in the constructor (stubs/, not the real class). */
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    /** igniteOdds */
    private final Object2IntMap<Block> f_221147_;
    /** burnOdds */
    private final Object2IntMap<Block> f_53422_;

    public FireBlock(Properties properties) {
        super(properties);
        this.f_221147_ = new Object2IntOpenHashMap<>();
        this.f_53422_ = new Object2IntOpenHashMap<>();
    }

    public void setFlammable(Block block, int encouragement, int flammability) {
        f_221147_.put(block, encouragement);
        f_53422_.put(block, flammability);
    }

    /**
     * Minecraft answers 0 for a waterlogged state, but this stub looks up only the block.
     */
    public int getIgniteOdds(BlockState state) {
        return f_221147_.getInt(state.m_60734_());
    }

    public int getBurnOdds(BlockState state) {
        return f_53422_.getInt(state.m_60734_());
    }
}
