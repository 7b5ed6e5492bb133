package standin.jei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import standin.host.ModScanner;

/**
 * Stand-in for JEI's plugin loading (stubs/, not JEI): finds every {@code @JeiPlugin} class in the mod files
 * by reading their class files (a mod file is a class-path root with {@code META-INF/mods.toml}), constructs
 * each, calls its subtype and extra-ingredient registration, and keeps what they register.
 */
public final class Jei {
	private static final String PLUGIN = "Lmezz/jei/api/JeiPlugin;";

	private final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
	private final List<ItemStack> extraStacks = new ArrayList<>();

	private Jei() {
	}

	/** Loads every plugin, as JEI does when the client joins a world. */
	public static Jei start() throws Exception {
		Jei jei = new Jei();
		List<IModPlugin> plugins = new ArrayList<>();
		for (ModScanner.Found found : ModScanner.scan(Set.of(PLUGIN))) {
			plugins.add((IModPlugin) Class.forName(found.className()).getConstructor().newInstance());
		}
		plugins.forEach(p -> p.registerItemSubtypes(jei.interpreters::put));
		plugins.forEach(p -> p.registerExtraIngredients(jei.extraStacks::addAll));
		return jei;
	}

	/** The subtype key JEI gives the stack: "" when its item has no interpreter. */
	public String subtypeOf(ItemStack stack) {
		IIngredientSubtypeInterpreter<ItemStack> interpreter = interpreters.get(stack.m_41720_());
		return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
	}

	public List<ItemStack> extraStacks() {
		return extraStacks;
	}
}
