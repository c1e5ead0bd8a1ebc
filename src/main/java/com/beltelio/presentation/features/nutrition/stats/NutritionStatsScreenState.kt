/*
 * Screen states for nutrition statistics: singleton Error, Loading and Idle states, and a Result
 * holding the optional first name, the plan and the paged stats flow.
 */
package com.beltelio.presentation.features.nutrition.stats

import androidx.paging.PagingData

import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.entities.nutrition.NutritionStatsItem

import kotlinx.coroutines.flow.Flow

sealed interface NutritionStatsScreenState {

    object Error : NutritionStatsScreenState
    object Loading : NutritionStatsScreenState
    object Idle : NutritionStatsScreenState

    data class Result(
        val firstName: String?,
        val nutritionPlan: Nutrition.Plan,
        val statsItemsFlow: Flow<PagingData<NutritionStatsItem>>
    ) : NutritionStatsScreenState
}
