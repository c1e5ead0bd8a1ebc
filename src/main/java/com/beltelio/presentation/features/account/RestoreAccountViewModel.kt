package com.beltelio.presentation.features.account

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

/**
 * Subclasses supply the restore state as a StateFlow and implement the action that starts
 * restoring.
 */
abstract class RestoreAccountViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<RestoreAccountState>

    abstract fun restoreAccount()
}
