/*
 * Declares the callbacks that a recipe view raises for user actions. Five of them pass the recipe
 * along with the element it was triggered from. The scroll-down and cooking-mode callbacks carry
 * no recipe.
 */
package de.beltelio.app.beltelio.ui.recipes

import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement
import de.beltelio.app.beltelio.ui.recipes.details.FistsElement

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

interface RecipeClickListener {

    fun onRecipeClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement)

    fun onFavoriteClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement)

    fun onShoppingClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement)

    fun onFistsInfoClicked(recipe: RecipeV1Dto, viewHolder: FistsElement)

    /**
     * Removal from the shopping list comes from a RecipePreviewElement, not from a detail element.
     */
    fun onDeleteFromShoppingClicked(recipe: RecipeV1Dto, viewHolder: RecipePreviewElement)

    fun onScrollDownClicked()

    fun onCookingModeClicked(cookingModeEnabled : Boolean)
}
