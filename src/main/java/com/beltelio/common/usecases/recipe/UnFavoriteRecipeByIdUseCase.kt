/*
 * Suspending counterpart to FavoriteRecipeByIdUseCase, taking the same Long legacy recipe id.
 */
package com.beltelio.common.usecases.recipe

interface UnFavoriteRecipeByIdUseCase {
    suspend operator fun invoke(legacyRecipeId: Long)
}
