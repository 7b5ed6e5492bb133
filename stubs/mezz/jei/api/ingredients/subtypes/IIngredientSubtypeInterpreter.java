/** Stand-in for JEI's IIngredientSubtypeInterpreter (stubs/, not JEI's class): the subtype key of an ingredient. */
package mezz.jei.api.ingredients.subtypes;

@FunctionalInterface
public interface IIngredientSubtypeInterpreter<T> {
	String apply(T ingredient, UidContext context);
}
