/*
 * Suspending contract with no arguments that returns a single Boolean.
 */
package com.beltelio.common.usecases.recipe

interface VerifyUserAddedFirstRecipeToFavoritesUseCase {
    suspend operator fun invoke(): Boolean
}
