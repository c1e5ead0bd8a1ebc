/*
 * Adapts the shared recipe view holder to the recipes list by reusing that holder's view and
 * binding the group's recipe after converting it with RecipeTransformation.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.features.recipe.RecipeViewHolder
import beltelio.persistence.transformation.RecipeTransformation

internal class RecipeShoppingViewHolder(private val element: RecipeViewHolder)
    : InflatedViewHolder.LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>(element.itemView) {
    override fun bindData(data: ShoppingRecipesAdapter.GroupContainer, position: Int) {
        // The recipe passed in is null when the group has no content.
        element.bindData(RecipeTransformation.fromRecipe(data.content?.recipe), position)
    }
}
