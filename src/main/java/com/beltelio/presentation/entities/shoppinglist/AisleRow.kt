/*
 * Builds an aisle header row for a group of basket ingredients, taking the aisle from the first
 * ingredient; an empty or null list instead makes a done-section header with view type
 * VT_DONE_AISLE and a blank aisle.
 */
package com.beltelio.presentation.entities.shoppinglist

import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.SupermarketAisle

class AisleRow : BasketIngredientsRow {
    val supermarketAisle: SupermarketAisle

    constructor() : this(emptyList())

    constructor(basketIngredientList: List<BasketIngredient>?) : super(VT_AISLE, basketIngredientList, false) {
        if (basketIngredientList != null && !basketIngredientList.isEmpty()) {
            // Only element 0 is read, so the aisles of the other ingredients are ignored.
            supermarketAisle = basketIngredientList[0].ingredient.supermarketAisle
        } else {
            // No ingredients: this row heads the section of done items
            supermarketAisle = doneAisle
            viewType = VT_DONE_AISLE
        }
    }

    private val doneAisle: SupermarketAisle
        get() {
            val aisle = SupermarketAisle()
            aisle.id = null
            aisle.name = null
            return aisle
        }
}
