/*
 * Callbacks from shopping-list ingredient rows, extending the clear-list callbacks.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.presentation.features.shoppinglist.ClearListListener
import beltelio.persistence.entity.recipe.BasketIngredient

interface RowListener: ClearListListener<BasketIngredient> {

    /**
     * done is true for checkbox taps and false when a done ingredient row is tapped.
     */
    fun onBasketRowClicked(row: BaseRow, done: Boolean)

}
