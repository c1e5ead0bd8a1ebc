/*
 * Nutrition plan screen states: Idle before collection starts, Loading, Error with its cause, and
 * Result with CTA text, plan presence and access scope.
 */
package com.beltelio.presentation.features.nutrition

import com.beltelio.common.models.User
import com.beltelio.data.entities.Text

sealed interface NutritionPlanScreenState {

    object Idle : NutritionPlanScreenState

    object Loading : NutritionPlanScreenState

    data class Error(val cause: Throwable) : NutritionPlanScreenState

    data class Result(
        val ctaText: Text,
        val hasNutritionPlan: Boolean,
        val accessScope: User.AccessScope,
    ) : NutritionPlanScreenState
}
