/*
 * Suspending contract taking a Long legacy recipe id and returning nothing.
 */
package com.beltelio.common.usecases.recipe

interface FavoriteRecipeByIdUseCase {
    suspend operator fun invoke(legacyRecipeId: Long)
}
