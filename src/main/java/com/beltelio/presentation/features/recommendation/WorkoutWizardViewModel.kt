/*
 * Contract the wizard screen uses: observe state, toggle one option of a filter, and apply the
 * selection.
 */
package com.beltelio.presentation.features.recommendation

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Filter
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutWizardViewModel : ViewModel() {
    abstract val state: StateFlow<WorkoutWizardState>

    abstract fun toggleFilter(filterId: Filter.Id, optionId: Filter.Option.Id)
    abstract fun apply()
}
