/*
 * Suspending contract taking a Long id and the favorite flag to apply.
 */
package com.beltelio.common.usecases.recipe

interface SetRecipeFavoriteStateUseCase {
    suspend operator fun invoke(id: Long, isFavorite: Boolean)
}
