/** Stand-in for Minecraft's AbstractCookingRecipe (stubs/, not the real class): matches when the input slot holds its ingredient; for a water container, Thirst's check joins the match as Thirst's mixin makes it do. */
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import thirst.CookingPurity;

public class AbstractCookingRecipe {
	protected final Item ingredient;

	public AbstractCookingRecipe(Item ingredient) {
		this.ingredient = ingredient;
	}

	public boolean matches(Container container, Level level) {
		ItemStack input = container.m_8020_(0);
		return input.m_150930_(ingredient) && (!CookingPurity.isWaterContainer(input) || CookingPurity.canPurify(input));
	}
}
