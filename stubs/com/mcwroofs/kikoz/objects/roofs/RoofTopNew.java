/**
 * Stand-in for Macaw's Roofs' RoofTopNew (stubs/, not the real class): a roof ridge whose shape is a bottom
 * half with a raised middle, while its occlusion shape is the bottom half only.
 */
package com.mcwroofs.kikoz.objects.roofs;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RoofTopNew extends Block {
    private static final VoxelShape SHAPE = Shapes.or(Shapes.box(0, 0, 0, 1, 0.5, 1), Shapes.box(0, 0.5, 0.25, 1, 1, 0.75));
    private static final VoxelShape HALF = Shapes.box(0, 0, 0, 1, 0.5, 1);

    public RoofTopNew(Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return HALF;
    }
}
