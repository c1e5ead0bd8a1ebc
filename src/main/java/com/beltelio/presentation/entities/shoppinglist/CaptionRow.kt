package com.beltelio.presentation.entities.shoppinglist

import com.beltelio.presentation.features.shoppinglist.ingredients.ShoppingListCountProvider
import beltelio.persistence.entity.recipe.ShoppingListCount

class CaptionRow(override var shoppingListCount: ShoppingListCount?) : ShoppingListCountProvider(VT_CAPTION) {
    init {
        // Nothing left to buy: show the add-recipes row instead of the caption
        var vt = VT_CAPTION
        // A null count keeps the caption.
        if (shoppingListCount != null && shoppingListCount?.ingredientsUndoneCount == 0) {
            vt = VT_ADD_RECIPES
        }

        viewType = vt
    }

    /**
     * Repeats the init rule so viewType follows each new count.
     */
    fun updateShoppingListCount(slc: ShoppingListCount?) {
        shoppingListCount = slc
        var vt = VT_CAPTION
        if (slc != null && shoppingListCount?.ingredientsUndoneCount == 0) {
            vt = VT_ADD_RECIPES
        }
        viewType = vt
    }
}
