/*
 * Defines the state stream the conversion-completed screen reads. Subclasses provide the StateFlow
 * of ConversionState.
 */
package com.beltelio.presentation.features.popup.conversion

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ConversionCompletedViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<ConversionState>
}
