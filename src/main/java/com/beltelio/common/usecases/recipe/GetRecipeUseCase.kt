/*
 * Flow contract keyed by a Long legacy recipe id, emitting nullable LegacyRecipe values.
 */
package com.beltelio.common.usecases.recipe

import com.beltelio.common.models.LegacyRecipe
import kotlinx.coroutines.flow.Flow

interface GetRecipeUseCase {
    operator fun invoke(legacyRecipeId: Long): Flow<LegacyRecipe?>
}
