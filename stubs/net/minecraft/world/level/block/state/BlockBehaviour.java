/**
 * Stand-in for Minecraft's BlockBehaviour (stubs/, not the real class): a block's shape, fluid and light
 * answers, and its state base, whose light cache ({@code m_60611_}) is built from the block's own answers.
 */
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    /** getOcclusionShape */
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return m_5940_(state, level, pos, CollisionContext.m_82749_());
    }

    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.m_76068_(false);
    }

    public boolean useShapeForLightOcclusion(BlockState state) {
        return false;
    }

    /** defaultMapColor */
    public MapColor m_284356_() {
        return properties.mapColor;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        MapColor mapColor = MapColor.NONE;

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollission() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties mapColor(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private final int lightEmission;
        private final boolean canOcclude;
        private Cache cache;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
            this.lightEmission = owner.properties.lightEmission.applyAsInt(asState());
            this.canOcclude = owner.properties.canOcclude;
        }

        protected abstract BlockState asState();

        /** getBlock */
        public Block m_60734_() {
            return owner;
        }

        /** is: whether the block is in the tag */
        public boolean m_204336_(TagKey<Block> tag) {
            // Reads the block's own tags set, which tests fill, while Minecraft asks the block's
            // registry holder instead.
            return owner.tags.contains(tag);
        }

        /** initCache: caches the light answers the block gives for this state now */
        public void m_60611_() {
            BlockPos origin = new BlockPos(0, 0, 0);
            boolean solidRender = solidRender(EmptyBlockGetter.INSTANCE, origin);
            boolean skylight = owner.propagatesSkylightDown(asState(), EmptyBlockGetter.INSTANCE, origin);
            this.cache = new Cache(solidRender, skylight, lightBlock(solidRender, skylight));
        }

        /** getFluidState */
        public FluidState m_60819_() {
            return owner.getFluidState(asState());
        }

        /** getLightEmission */
        public int m_60791_() {
            return lightEmission;
        }

        public int getLightEmission(BlockGetter level, BlockPos pos) {
            // Level and pos are ignored here, but under Forge this asks the block, which may
            // override it by position, and only the block's default returns this state's emission.
            return m_60791_();
        }

        /** canOcclude */
        public boolean m_60815_() {
            return canOcclude;
        }

        /** useShapeForLightOcclusion */
        public boolean m_60787_() {
            return owner.useShapeForLightOcclusion(asState());
        }

        /** isSolidRender */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return cache != null ? cache.solidRender : solidRender(level, pos);
        }

        /** propagatesSkylightDown */
        public boolean m_60631_(BlockGetter level, BlockPos pos) {
            return cache != null ? cache.propagatesSkylightDown : owner.propagatesSkylightDown(asState(), level, pos);
        }

        /** getLightBlock: 15 for a solid render, 0 where skylight passes down, else 1 */
        public int m_60739_(BlockGetter level, BlockPos pos) {
            return cache != null ? cache.lightBlock
                    : lightBlock(m_60804_(level, pos), owner.propagatesSkylightDown(asState(), level, pos));
        }

        /** getOcclusionShape */
        public VoxelShape m_60768_(BlockGetter level, BlockPos pos) {
            return owner.m_7952_(asState(), level, pos);
        }

        /** getFaceOcclusionShape */
        public VoxelShape m_60655_(BlockGetter level, BlockPos pos, Direction direction) {
            return Shapes.getFaceShape(m_60768_(level, pos), direction);
        }

        /** getShape */
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return owner.m_5940_(asState(), level, pos, CollisionContext.m_82749_());
        }

        /** isCollisionShapeFullBlock */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return owner.hasCollision && Block.isShapeFullBlock(m_60808_(level, pos));
        }

        private boolean solidRender(BlockGetter level, BlockPos pos) {
            return canOcclude && Block.isShapeFullBlock(owner.m_7952_(asState(), level, pos));
        }

        private static int lightBlock(boolean solidRender, boolean skylight) {
            return solidRender ? 15 : skylight ? 0 : 1;
        }

        /**
         * Holds three of the answers Minecraft's cache keeps, but collision and occlusion shapes
         * and sturdy faces are not cached here, so those calls compute afresh each time.
         */
        private record Cache(boolean solidRender, boolean propagatesSkylightDown, int lightBlock) {
        }
    }
}
