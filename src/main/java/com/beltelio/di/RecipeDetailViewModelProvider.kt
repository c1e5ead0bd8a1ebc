/*
 * Creates the recipe detail view model for one recipe id on each invoke.
 */
package com.beltelio.di

import com.beltelio.presentation.features.recipe.RecipeDetailViewModel
import com.beltelio.presentation.features.recipe.RecipeDetailViewModelImpl
import kotlinx.coroutines.Dispatchers

internal class RecipeDetailViewModelProvider(
    private val recipeId: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> RecipeDetailViewModel {
    override fun invoke(): RecipeDetailViewModel {
        // Dispatchers.IO is handed to the view model as its second, positional argument. The
        // recipe, related-recipe, remote-config and user use cases follow from the factory.
        return RecipeDetailViewModelImpl(
            recipeId, Dispatchers.IO, factory.useCaseFactory.getRecipeUseCase,
            factory.useCaseFactory.getRelatedRecipeUseCase,
            factory.useCaseFactory.getRemoteConfigValuesUseCase,
            factory.useCaseFactory.getUserUseCase
        )
    }
}
