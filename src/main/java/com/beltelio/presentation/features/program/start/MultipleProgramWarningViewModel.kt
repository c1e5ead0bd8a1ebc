/*
 * Exposes only the state stream the fragment collects; subclasses supply its values.
 */
package com.beltelio.presentation.features.program.start

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class MultipleProgramWarningViewModel : ViewModel() {
    abstract val plansState: StateFlow<MultipleProgramWarningState>
}
