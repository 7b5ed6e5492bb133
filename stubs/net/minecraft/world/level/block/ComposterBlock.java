/** Stand-in for Minecraft's ComposterBlock: its static compostables map, built in the class initialiser (stubs/, not the real class). */
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.world.level.ItemLike;

public class ComposterBlock extends Block {
    /** COMPOSTABLES: item to chance of raising the compost level */
    public static final Object2FloatMap<ItemLike> f_51914_ = new Object2FloatOpenHashMap<>();

    public ComposterBlock(Properties properties) {
        super(properties);
    }
}
