/*
 * Callable contract exposing a Flow of RecipeHome values, with no arguments.
 */
package com.beltelio.common.usecases.recipe

import com.beltelio.common.models.RecipeHome
import kotlinx.coroutines.flow.Flow

interface GetRecipeHomeUseCase {
    operator fun invoke(): Flow<RecipeHome>
}
