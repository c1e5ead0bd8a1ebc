/*
 * Declares a view model whose sole contract is a StateFlow of nutrition stats screen states.
 */
package com.beltelio.presentation.features.nutrition.stats

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class NutritionStatsViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<NutritionStatsScreenState>
}
