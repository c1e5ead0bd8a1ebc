package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Callers see only a read-only StateFlow; subclasses own the mutable state.
 */
@Suppress("OPT_IN_USAGE")
abstract class LogoutViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<LogoutScreenState>
}
