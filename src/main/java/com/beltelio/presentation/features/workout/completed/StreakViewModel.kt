/*
 * Abstract streak view model that exposes only a read-only flow of streak screen states.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class StreakViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<StreakScreenState>
}
