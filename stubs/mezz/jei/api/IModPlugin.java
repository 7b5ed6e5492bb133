/** Stand-in for JEI's IModPlugin (stubs/, not JEI's class): the registration steps JEI calls on a plugin. */
package mezz.jei.api;

import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
	ResourceLocation getPluginUid();

	default void registerItemSubtypes(ISubtypeRegistration registration) {
	}

	default void registerExtraIngredients(IExtraIngredientRegistration registration) {
	}
}
