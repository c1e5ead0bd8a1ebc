/*
 * Declares what the TV code-login screens work with: a state flow to observe, a request for a
 * fresh login or sign-up code, and polling of a token URL until a given expiry.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel

import com.beltelio.presentation.features.onboarding.CodeLoginViewState

import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock

abstract class LoginWithCodeTvViewModel : ViewModel() {
    abstract val codeLoginViewState: StateFlow<CodeLoginViewState>
    abstract fun fetchCodeLogin(isSignUp: Boolean)
    abstract fun pollTokenUrl(url: String, expireAtEpochSeconds: Long, clock: Clock = Clock.System)
}
