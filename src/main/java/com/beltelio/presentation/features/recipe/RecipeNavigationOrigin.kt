/*
 * Lists the screens a recipe screen can be opened from.
 */
package com.beltelio.presentation.features.recipe

enum class RecipeNavigationOrigin {
    NONE,
    RECIPE_DETAIL,
    RECIPE_LIST,
    RECIPE_FAVORITE_LIST,
    RECIPE_SUGGESTIONS,
    SHOPPING_LIST;

    companion object {
        /**
         * Both the null case (via name!!) and an unknown name throw inside runCatching, so each
         * becomes NONE; "FOO" gives NONE.
         */
        fun valueOfOrDefault(name: String?) = runCatching { valueOf(name!!) }.getOrDefault(NONE)
    }
}
