/*
 * Base view model exposing the nutrition plan screen state as a StateFlow.
 */
package com.beltelio.presentation.features.nutrition

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class NutritionPlanViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<NutritionPlanScreenState>
}
