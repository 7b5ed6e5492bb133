/** Stand-in for Torchmaster's EntityBlockingLightBlock: the Megatorch's and Dread Lamp's block (stubs/, not the real class). */
package net.xalcon.torchmaster.common.blocks;

import net.minecraft.world.level.block.Block;

public class EntityBlockingLightBlock extends Block {
    public EntityBlockingLightBlock(Properties properties) {
        super(properties);
    }
}
