/** Stand-in for JEI's IExtraIngredientRegistration (stubs/, not JEI's class). */
package mezz.jei.api.registration;

import java.util.Collection;

import net.minecraft.world.item.ItemStack;

public interface IExtraIngredientRegistration {
	void addExtraItemStacks(Collection<ItemStack> stacks);
}
