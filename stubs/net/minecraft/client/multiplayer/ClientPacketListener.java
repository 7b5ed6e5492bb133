/** Stand-in for Minecraft's ClientPacketListener (stubs/, not the real class): the connection's registries and recipes. */
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class ClientPacketListener {
	private final RegistryAccess registryAccess = new RegistryAccess() {
	};
	private final RecipeManager recipeManager = new RecipeManager();

	/** registryAccess */
	public RegistryAccess m_105152_() {
		return registryAccess;
	}

	/** getRecipeManager */
	public RecipeManager m_105141_() {
		return recipeManager;
	}
}
