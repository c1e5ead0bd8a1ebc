package com.beltelio.domain.usecases.recipe

import com.beltelio.common.usecases.recipe.VerifyUserAddedFirstRecipeToFavoritesUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for verifying if the user has added a recipe to favorites.
 * @param userSettings The user settings.
 */
internal class VerifyUserAddedFirstRecipeToFavoritesUseCaseImpl(
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
	private val userSettings: UserSettings
) : VerifyUserAddedFirstRecipeToFavoritesUseCase {
	/**
	 * Reads the setting on the injected dispatcher, so callers can be on any thread. The
	 * constructor default can be replaced.
	 */
	override suspend operator fun invoke() = withContext(dispatcher) {
		userSettings.verifyFirstRecipeAddedToFavorites
	}
}
