/*
 * Exposes the auth host screen state as a read-only StateFlow for observers.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class AuthHostViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<AuthHostScreenState>
}
