/*
 * Contract for the program tab: observable screen state, reloading, and hiding the no-active-plan
 * banner.
 */
package com.beltelio.presentation.features.fitness

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class FitnessProgramTabViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<FitnessProgramScreenState>

    abstract fun reload()
    abstract fun hideNoActivePlanBanner()
}
