/*
 * Adapts a LegacyRecipe to FavoriteData. It reads the id and flag from the recipe, and sends mark
 * and unmark through separate recipe use cases keyed by the raw Long id.
 */
package com.beltelio.presentation.common.favoritebutton

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.usecases.recipe.FavoriteRecipeByIdUseCase
import com.beltelio.common.usecases.recipe.UnFavoriteRecipeByIdUseCase
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.tracking.Tracking

class FavoriteRecipeData(
    private var recipe: LegacyRecipe,
    type: FavoriteType,
    private val tracking: Tracking,
    private val favoriteRecipe: FavoriteRecipeByIdUseCase,
    private val unfavoriteRecipe: UnFavoriteRecipeByIdUseCase
) : FavoriteData(recipe::class.java.name, type) {
    override val dtoId: Long
        get() = recipe.id.value

    override fun isFavorite() = recipe.isFavorite
    /**
     * Replaces the held recipe with a copy, so later isFavorite() and track() calls see the new
     * flag while the recipe passed in stays unchanged.
     */
    override fun setFavorite(favorite: Boolean) {
        recipe = recipe.copy(isFavorite = favorite)
    }

    override suspend fun markAsFavorite() {
        favoriteRecipe(dtoId)
    }

    override suspend fun unmarkAsFavorite() {
        unfavoriteRecipe(dtoId)
    }

    override fun track(favorite: Boolean) {
        tracking.recipeCardLike(recipe.title, recipe.id.value, favorite)
    }
}
