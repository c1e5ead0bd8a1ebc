/*
 * Flow contract keyed by a Long legacy recipe id, emitting lists of LegacyRecipe.
 */
package com.beltelio.common.usecases.recipe

import com.beltelio.common.models.LegacyRecipe
import kotlinx.coroutines.flow.Flow

interface GetRelatedRecipesUseCase {
    operator fun invoke(legacyRecipeId: Long): Flow<List<LegacyRecipe>>
}
