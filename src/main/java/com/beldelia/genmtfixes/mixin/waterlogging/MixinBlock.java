package com.beldelia.genmtfixes.mixin.waterlogging;

import com.beldelia.genmtfixes.waterlogging.ExtraWaterlogging;

import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Part of genmtfixes' extra-waterlogging feature: adds the {@code waterlogged} boolean property to
 * the blocks {@link ExtraWaterlogging} selects, and keeps their default state
 * {@code waterlogged=false} via a @ModifyVariable on registerDefaultState.
 */
@Mixin(Block.class)
public abstract class MixinBlock {

    /**
     * This runs in every Block constructor. The property must be added before create, because the
     * built StateDefinition fixes the property set.
     */
    @Redirect(
            method = "<init>",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/StateDefinition$Builder;create(Ljava/util/function/Function;Lnet/minecraft/world/level/block/state/StateDefinition$Factory;)Lnet/minecraft/world/level/block/state/StateDefinition;"
            ),
            require = 1
    )
    @SuppressWarnings("unchecked,unused")
    private StateDefinition<Block,BlockState> genmtfixes$addWaterlogged(StateDefinition.Builder<Block,BlockState> builder, Function<Block,BlockState> defaultStateGetter, StateDefinition.Factory<Block,BlockState> factory) {
        Block self = (Block) (Object) this;
        //add waterlogged before create, unless the block already declares a property of that name
        if (ExtraWaterlogging.shouldWaterlog(self) && !((AccessorStateDefinitionBuilder) builder).genmtfixes$properties().containsKey(ExtraWaterlogging.waterloggedName())) {
            builder.m_61104_(BlockStateProperties.f_61362_);
            // Recording the block limits the default-state step below to blocks changed here.
            ExtraWaterlogging.markPropertyAdded(self);
        }
        return builder.m_61101_(defaultStateGetter, factory);
    }

    /**
     * A default state with waterlogged=true is set to false. States lacking the property, or
     * already false, pass through.
     */
    @ModifyVariable(
            method = "registerDefaultState",
            at = @At("HEAD"),
            argsOnly = true,
            require = 1
    )
    private BlockState genmtfixes$defaultNotWaterlogged(BlockState state) {
        //only touch blocks that had the waterlogged property added above
        if (state != null && ExtraWaterlogging.wasPropertyAdded((Block) (Object) this) && state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_)) {
            return state.m_61124_(BlockStateProperties.f_61362_, false);
        }
        return state;
    }
}
