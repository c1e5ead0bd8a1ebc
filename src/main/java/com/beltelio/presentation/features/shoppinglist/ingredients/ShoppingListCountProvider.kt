/*
 * Abstract row base that adds a shopping list count, null by default and open for subclasses to
 * override.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import com.beltelio.presentation.entities.shoppinglist.BaseRow

import beltelio.persistence.entity.recipe.ShoppingListCount

abstract class ShoppingListCountProvider(viewType: Int) : BaseRow(viewType) {
    open var shoppingListCount: ShoppingListCount? = null
}
