/*
 * Returns the fixed set of ten recipes. Each pairs its id with a background drawable and a title
 * string resource whose names carry the same number, and all share one color resource.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import de.beltelio.app.beltelio.R;

public class RecipeBillingHelper {

    /**
     * Builds a new array of new objects on every call, in the order 794, 466, 138, 682, 371, 4,
     * 807, 784, 637, 848, so callers can change the array without affecting later calls. Here
     * resourceTitle holds a string resource id, whereas ProgramBillingHelper stores a drawable id
     * in the field of the same name. Code reading titles must know which kind it has.
     */
    public static RecipeBilling[] create() {
        // All ten entries use the same color resource, so the recipe id and its matching resources
        // are all that tell them apart.
        return new RecipeBilling[]{
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(794)
                        .withResourceBackground(R.drawable.recipe_794)
                        .withResourceTitle(R.string.recipe_794)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(466)
                        .withResourceBackground(R.drawable.recipe_466)
                        .withResourceTitle(R.string.recipe_466)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(138)
                        .withResourceBackground(R.drawable.recipe_138)
                        .withResourceTitle(R.string.recipe_138)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(682)
                        .withResourceBackground(R.drawable.recipe_682)
                        .withResourceTitle(R.string.recipe_682)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(371)
                        .withResourceBackground(R.drawable.recipe_371)
                        .withResourceTitle(R.string.recipe_371)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(4)
                        .withResourceBackground(R.drawable.recipe_4)
                        .withResourceTitle(R.string.recipe_4)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(807)
                        .withResourceBackground(R.drawable.recipe_807)
                        .withResourceTitle(R.string.recipe_807)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(784)
                        .withResourceBackground(R.drawable.recipe_784)
                        .withResourceTitle(R.string.recipe_784)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(637)
                        .withResourceBackground(R.drawable.recipe_637)
                        .withResourceTitle(R.string.recipe_637)
                        .build(),
                RecipeBilling.builder()
                        .withResourceColor(R.color.recipe_primary_90)
                        .withRecipeId(848)
                        .withResourceBackground(R.drawable.recipe_848)
                        .withResourceTitle(R.string.recipe_848)
                        .build()
        };
    }
}
