/** Stand-in for JEI's UidContext (stubs/, not JEI's class): what a subtype key is asked for. */
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
	Ingredient, Recipe
}
