/** Stand-in for Minecraft's ClientboundBlockUpdatePacket: a position and the state the level held there when it was made (stubs/, not the real class). */
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ClientboundBlockUpdatePacket implements Packet<Object> {
    private final BlockPos pos;
    private final BlockState blockState;

    public ClientboundBlockUpdatePacket(BlockGetter level, BlockPos pos) {
        this.pos = pos;
        this.blockState = level.m_8055_(pos);
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return blockState;
    }
}
