/*
 * Gives each shopping-list row a mutable view type, one of the six constants below.
 */
package com.beltelio.presentation.entities.shoppinglist

open class BaseRow(var viewType: Int) {
    companion object {
        const val VT_CAPTION = 0
        const val VT_ADD_RECIPES = 1
        const val VT_AISLE = 2
        const val VT_INGREDIENTS = 3
        const val VT_DONE_AISLE = 4
        const val VT_DONE_INGREDIENTS = 5
    }
}
