/*
 * Base row carrying a nullable ingredient list and a mutable colored flag.
 */
package com.beltelio.presentation.entities.shoppinglist

import beltelio.persistence.entity.recipe.BasketIngredient

open class BasketIngredientsRow(
    viewType: Int,
    val basketIngredients: List<BasketIngredient>?,
    var rowColored: Boolean,
) : BaseRow(viewType)
