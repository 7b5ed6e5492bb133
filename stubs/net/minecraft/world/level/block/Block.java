/**
 * Stand-in for Minecraft's Block (stubs/, not the real class): builds its state definition in the constructor
 * (createBlockStateDefinition, then StateDefinition.Builder.create, then registerDefaultState of the first
 * state), as the waterlogging mixin expects; the tags it is in are a set a test fills.
 */
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public final Set<TagKey<Block>> tags = new HashSet<>();
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    private Item item;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.m_61101_(Block::m_49966_, BlockState::new);
        registerDefaultState(stateDefinition.m_61090_());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    /** getStateDefinition */
    public StateDefinition<Block, BlockState> m_49965_() {
        return stateDefinition;
    }

    /** Skylight passes down unless the shape is a full block or the state holds a fluid. */
    public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        return !isShapeFullBlock(state.m_60808_(level, pos)) && state.m_60819_().m_76178_();
    }

    public static boolean isShapeFullBlock(VoxelShape shape) {
        return Shapes.m_83145_(shape, Shapes.m_83040_());
    }

    /** The item of this block, null until one is set (the game sets it when the block's item is made). */
    @Override
    public Item asItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Block{" + getClass().getSimpleName() + "}";
    }
}
