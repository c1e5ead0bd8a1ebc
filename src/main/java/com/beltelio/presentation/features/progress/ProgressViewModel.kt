/*
 * Contract for the progress view model: the screen observes stateFlow and changes tabs through
 * selectTab.
 */
package com.beltelio.presentation.features.progress

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ProgressViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<ProgressScreenState>

    /**
     * Changes to the selected tab.
     */
    abstract fun selectTab(tab: ProgressTab)
}
