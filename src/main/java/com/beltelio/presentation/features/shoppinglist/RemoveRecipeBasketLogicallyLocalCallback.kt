/*
 * Once a basket is marked as removed locally, this callback drops the recipe's entry from the
 * shared recipePortions map and then reports the removal to the listener with the recipe id and
 * the basket id kept in the RecipePortion.
 */
package com.beltelio.presentation.features.shoppinglist

import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.ShoppingListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.recipePortions

/**
 * a callback for a basket which was marked as removed locally
 */
internal class RemoveRecipeBasketLogicallyLocalCallback(private val recipeId: Long,
                                                        private val shoppingListener: ShoppingListener,
                                                        private val recipePortion: RecipePortion) : () -> Unit {
    override fun invoke() {
        // The map entry goes first, so a listener that reads recipePortions already finds no entry
        // for this recipe.
        recipePortions.remove(recipeId)
        shoppingListener.onRemovedRecipeBasket(recipeId, recipePortion.basketId)
    }
}
