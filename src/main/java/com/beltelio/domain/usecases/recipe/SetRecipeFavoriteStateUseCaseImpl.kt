/*
 * Routes a recipe favorite toggle by id to either the favorite or the unfavorite use case, chosen
 * by the boolean flag.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.usecases.recipe.FavoriteRecipeByIdUseCase
import com.beltelio.common.usecases.recipe.SetRecipeFavoriteStateUseCase
import com.beltelio.common.usecases.recipe.UnFavoriteRecipeByIdUseCase

internal class SetRecipeFavoriteStateUseCaseImpl(
	private val favoriteRecipeByIdUseCase: FavoriteRecipeByIdUseCase,
	private val unFavoriteRecipeByIdUseCase: UnFavoriteRecipeByIdUseCase,
) : SetRecipeFavoriteStateUseCase {
	/**
	 * The id passes unchanged to whichever branch runs, and that call's result is returned.
	 */
	override suspend operator fun invoke(
		id: Long,
		isFavorite: Boolean,
	) = if (isFavorite) favoriteRecipeByIdUseCase(id) else unFavoriteRecipeByIdUseCase(id)
}
