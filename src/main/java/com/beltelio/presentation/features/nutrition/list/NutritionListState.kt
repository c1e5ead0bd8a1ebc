/*
 * Holds the three states the nutrition list renders: loading, error, or a result with cards,
 * access scope and shopping list lock.
 */
package com.beltelio.presentation.features.nutrition.list

import com.beltelio.common.models.User
import com.beltelio.presentation.entities.nutrition.NutritionListCardData

sealed interface NutritionListState {

    data object Loading : NutritionListState

    data object Error : NutritionListState

    data class Result(
        val isShoppingListLocked: Boolean,
        val nutritionCards: List<NutritionListCardData>,
        val accessScope: User.AccessScope,
    ) : NutritionListState
}
