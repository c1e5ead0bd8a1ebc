package com.beltelio.presentation.features.auth

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Callers see only a read-only StateFlow; subclasses own the mutable state.
 */
@Suppress("OPT_IN_USAGE")
abstract class LogoutViewModel : com.beltelio.presentation.common.LogoutViewModel() {
    abstract val stateFlow: StateFlow<LogoutScreenState>

    /**
     * The logout starts with the view model; this waits until it has completed.
     */
    override suspend fun logout() {
        stateFlow.first { it == LogoutScreenState.Completed }
    }
}
