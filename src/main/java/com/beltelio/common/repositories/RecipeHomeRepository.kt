/*
 * Emits the RecipeHome model as a flow.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.RecipeHome
import kotlinx.coroutines.flow.Flow

interface RecipeHomeRepository {
    fun getRecipeHome(): Flow<RecipeHome>
}
