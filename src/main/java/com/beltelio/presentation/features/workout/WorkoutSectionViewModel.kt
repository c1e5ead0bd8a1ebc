/*
 * Base for view models that publish WorkoutSectionState through a read-only StateFlow.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class WorkoutSectionViewModel : ViewModel() {
  abstract val stateFlow: StateFlow<WorkoutSectionState>
}
