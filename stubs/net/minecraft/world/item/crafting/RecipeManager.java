/** Stand-in for Minecraft's RecipeManager (stubs/, not the real class): the recipes a test puts in, in order. */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeManager {
	private final List<Recipe<?>> recipes = new ArrayList<>();

	public void add(Recipe<?> recipe) {
		recipes.add(recipe);
	}

	/** getRecipes */
	public Collection<Recipe<?>> m_44051_() {
		return recipes;
	}
}
