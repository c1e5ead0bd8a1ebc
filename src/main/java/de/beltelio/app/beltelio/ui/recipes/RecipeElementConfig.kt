/*
 * Presets for which controls a recipe element shows. Favorites and the shopping list are on in all
 * three presets. Only SHOPPING_LIST_RECIPE shows shopping-list labels, and only
 * SHOPPING_LIST_RECIPE_DONE shows delete.
 */
package de.beltelio.app.beltelio.ui.recipes

enum class RecipeElementConfig(
        val isShowFavorites: Boolean,
        val isShowShoppingList: Boolean,
        val isShowShoppingListLabels: Boolean,
        val isShowDelete: Boolean
) {
    REGULAR(
            isShowFavorites = true,
            isShowShoppingList = true,
            isShowShoppingListLabels = false,
            isShowDelete = false
    ),
    SHOPPING_LIST_RECIPE(
            isShowFavorites = true,
            isShowShoppingList = true,
            isShowShoppingListLabels = true,
            isShowDelete = false
    ),

    /**
     * Compared with SHOPPING_LIST_RECIPE, this preset hides the labels and shows delete instead.
     */
    SHOPPING_LIST_RECIPE_DONE(
            isShowFavorites = true,
            isShowShoppingList = true,
            isShowShoppingListLabels = false,
            isShowDelete = true
    )
}
