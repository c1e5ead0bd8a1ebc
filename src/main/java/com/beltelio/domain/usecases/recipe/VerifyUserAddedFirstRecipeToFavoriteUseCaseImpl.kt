/*
 * Answers the first-favorite-recipe check by returning
 * UserSettings.verifyFirstRecipeAddedToFavorites as is; being suspend, it can only be called from
 * a coroutine.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.usecases.recipe.VerifyUserAddedFirstRecipeToFavoriteUseCase
import com.beltelio.data.preferences.UserSettings

class VerifyUserAddedFirstRecipeToFavoriteUseCaseImpl(
    private val userSettings: UserSettings
) : VerifyUserAddedFirstRecipeToFavoriteUseCase {

    override suspend operator fun invoke(): Boolean = userSettings.verifyFirstRecipeAddedToFavorites
}
