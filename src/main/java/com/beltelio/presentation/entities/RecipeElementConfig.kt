/*
 * Flag presets for a recipe element: all show the shopping list; SHOPPING_LIST_RECIPE adds labels
 * and SHOPPING_LIST_RECIPE_DONE adds delete.
 */
package com.beltelio.presentation.entities

enum class RecipeElementConfig(val isShowShoppingList: Boolean,
                               val isShowShoppingListLabels: Boolean,
                               val isShowDelete: Boolean) {
    REGULAR(true, false, false),
    SHOPPING_LIST_RECIPE(true, true, false),
    SHOPPING_LIST_RECIPE_DONE(true, false, true)
}
