/*
 * Base for program filter view models: it exposes screen state as a StateFlow and declares select,
 * clear and apply actions.
 */
package com.beltelio.presentation.features.lists.program

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ProgramFilterViewModel : ViewModel() {

    abstract val state: StateFlow<ProgramFilterScreenState>

    abstract fun selectFilter(filterId: String, optionId: Int)

    abstract fun clearFilters()

    abstract fun applyFilters()
}
