package com.beltelio.presentation.features.progress.target

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Defines what the target edit screen relies on: an observable state stream and a way to set the
 * target value.
 */
abstract class TargetEditViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<TargetEditScreenState>

    abstract fun setTarget(value: Int)
}
