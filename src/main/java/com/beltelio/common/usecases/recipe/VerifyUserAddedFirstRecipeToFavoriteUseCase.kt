/*
 * Declares a suspending invoke with no arguments that yields a Boolean.
 */
package com.beltelio.common.usecases.recipe

interface VerifyUserAddedFirstRecipeToFavoriteUseCase {
	suspend operator fun invoke(): Boolean
}
