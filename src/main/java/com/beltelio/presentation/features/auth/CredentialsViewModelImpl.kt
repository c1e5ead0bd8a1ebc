/*
 * Signs the user in on the server with a Google ID token and reports progress as screen state:
 * signWithGoogle moves stateFlow from Idle to Processing, then to Success with the user's premium
 * and onboarding flags, or to Fail after logging the error.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.viewModelScope
import com.beltelio.domain.usecases.auth.SignInWithGoogleUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CredentialsViewModelImpl(
    private val signInWithGoogleToken: SignInWithGoogleUseCase
) : CredentialsViewModel() {
    override val stateFlow = MutableStateFlow<CredentialsScreenState>(CredentialsScreenState.Idle)

    override fun signWithGoogle(googleIdToken: String) {
        viewModelScope.launch {
            stateFlow.value = CredentialsScreenState.Processing
            // The try is an expression, so state holds whichever outcome was reached and stateFlow
            // is written once.
            val state = try {
                val user = signInWithGoogleToken(googleIdToken)
                CredentialsScreenState.Success(
                    isPremium = user.isPremium,
                    isOnboarded = user.isOnboardingFinished
                )
            } catch (e: Throwable) {
                Logger.e(e, "Failed to sign in on server")
                CredentialsScreenState.Fail
            }
            stateFlow.value = state
        }
    }
}
