/*
 * Declares one callback, onGoToRecipesClicked, for implementers to handle that click.
 */
package com.beltelio.presentation.features.shoppinglist

interface EmptyBasketListener {
    fun onGoToRecipesClicked()
}
