/*
 * Pairs an action with its plan entry, which is null when the plan lacks that action.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import com.beltelio.common.models.Nutrition

data class NutritionEnterPointsToggle(
        val action: Nutrition.Action,
        val planAction: Nutrition.Plan.Action?
)
