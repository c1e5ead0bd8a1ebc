/*
 * Contract for a social login ViewModel: callers push tokens, errors or web-view activation in,
 * and observe the resulting SocialLoginViewState through stateFlow.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class SocialLoginViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<SocialLoginViewState>
    abstract fun setReceivedTokens(accessToken: String, idToken: String, refreshToken: String, realm: String)
    abstract fun propagateError(errorMessage: String)
    abstract fun setWebViewActive()
}
