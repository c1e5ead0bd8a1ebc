package com.beltelio.presentation.features.recipe

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

/**
 * Callbacks for recipe list and detail views. The delete-from-shopping callback needs the concrete
 * RecipeViewHolder, while the other recipe callbacks accept any BaseRecipeViewHolder.
 */
interface RecipeClickListener {
    fun onRecipeClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeViewHolder)
    fun onFavoriteClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeViewHolder)
    fun onShoppingClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeViewHolder)
    fun onDeleteFromShoppingClicked(recipe: RecipeV1Dto, viewHolder: RecipeViewHolder)
    fun onCookingModeClicked(cookingModeEnabled: Boolean)
    fun onScrollDownClicked()
}
