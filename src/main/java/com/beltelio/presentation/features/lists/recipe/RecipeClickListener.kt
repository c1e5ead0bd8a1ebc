/*
 * Declares the callbacks a recipe list raises to open, shop for or favorite a recipe; opening also
 * passes the preview image view.
 */
package com.beltelio.presentation.features.lists.recipe

import android.widget.ImageView
import com.beltelio.presentation.entities.lists.ListType
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

interface RecipeClickListener {
    fun onRecipeClicked(recipe: RecipeV1Dto, previewImageView: ImageView)
    fun onShoppingClicked(recipeType: ListType.Recipe)
    fun onFavoriteClicked(recipe: RecipeV1Dto)
}
