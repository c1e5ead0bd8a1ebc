/*
 * Applies a portions change once the affected basket ingredients are available. It writes the new
 * count into recipePortions, marks those ingredients undone and visible, and then tells the
 * listener the shopping list changed.
 */
package com.beltelio.presentation.features.shoppinglist

import androidx.collection.set
import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.ShoppingListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.markIngredientsUndoneAndVisible
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.recipePortions
import beltelio.persistence.entity.recipe.BasketIngredient

/**
 * a callback for updating basket ingredients after changing portions bar
 */
internal class UpdatePortionsLocalCallback(private val recipeId: Long,
                                           private val portions: Int,
                                           private val recipePortion: RecipePortion,
                                           private val shoppingListener: ShoppingListener) : (List<BasketIngredient>) -> Unit {

    override fun invoke(basketIngredients: List<BasketIngredient>) {
        // The entry is replaced, and only the portion count changes. For example, (2, basket 7,
        // active) with portions 4 becomes (4, basket 7, active).
        recipePortions[recipeId] = RecipePortion(portions, recipePortion.basketId, recipePortion.active)
        markIngredientsUndoneAndVisible(recipePortion.basketId, basketIngredients)
        // The listener is notified last, after both the map and the ingredients are updated.
        shoppingListener.onShoppingListChanged()
    }
}
