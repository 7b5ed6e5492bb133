/** Stand-in for Macaw's Roofs' RoofGlass (stubs/, not the real class): a glass roof, a class of its own beside RoofBlock. */
package com.mcwroofs.kikoz.objects.roofs;

import net.minecraft.world.level.block.Block;

public class RoofGlass extends Block {
    public RoofGlass(Properties properties) {
        super(properties);
    }
}
