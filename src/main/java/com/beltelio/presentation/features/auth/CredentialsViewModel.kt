/*
 * Contract the activity uses: it observes stateFlow and passes each obtained Google ID token to
 * signWithGoogle.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class CredentialsViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<CredentialsScreenState>

    abstract fun signWithGoogle(googleIdToken: String)
}
