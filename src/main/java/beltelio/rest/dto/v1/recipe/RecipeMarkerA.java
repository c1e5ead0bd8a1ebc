/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package beltelio.rest.dto.v1.recipe;

public final class RecipeMarkerA {
}
