/*
 * Declares what the entry points screen reads and calls. It offers flows for screen state, a
 * notifier text that callers clear with cleanNotifier, and points against a total for the selected
 * date. It also lets callers move between dates, with checks before each move, and add or remove
 * plan actions.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Nutrition
import kotlinx.coroutines.flow.StateFlow

abstract class NutritionEnterPointsViewModel : ViewModel() {
    abstract val nutritionNotifier: StateFlow<String>
    abstract val stateFlow: StateFlow<NutritionEnterPointsState>
    abstract val currentDateInMillis: Long
    abstract val pointsCurrentDate: StateFlow<Int>
    abstract val totalPointsCurrentDate: StateFlow<Int>

    abstract fun moveToPrevDate()
    abstract fun moveToNextDate()
    abstract fun isTherePrevDate(): Boolean
    abstract fun isThereNextDate(): Boolean
    abstract fun cleanNotifier()
    abstract fun createNutritionPlanAction(planId: Long, action: Nutrition.Action)
    abstract fun deleteNutritionPlanAction(planAction: Nutrition.Plan.Action)
}
