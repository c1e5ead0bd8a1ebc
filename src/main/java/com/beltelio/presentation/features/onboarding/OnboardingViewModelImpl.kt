/*
 * Drives the onboarding screen through one state flow. On creation it reads remote config and
 * publishes Ready with the Google native sign-in flag. registerAndLogin checks the email, then
 * runs the register-and-login use case and maps the outcome to Success or an error state. Only one
 * registration job is kept at a time, and each call cancels the previous one.
 */
package com.beltelio.presentation.features.onboarding

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.SSOException
import com.beltelio.core.extensions.toExceptionOrThrow
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.auth.RegisterAndLoginUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class OnboardingViewModelImpl(
    private val registerAndLoginUseCase: RegisterAndLoginUseCase,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val tracking: Tracking
) : OnboardingViewModel() {

    private var registerAndLoginJob: Job? = null

    override val tokenFlow = MutableStateFlow<OnboardingViewState>(OnboardingViewState.Idle)

    init {
        // Loading is published before waiting. Ready carries only googleNativeSignIn from the
        // first config emission, so the state stays Loading until that emission arrives.
        viewModelScope.launch {
            tokenFlow.value = OnboardingViewState.Loading
            val googleNativeSignIn =
                getRemoteConfigValues.invoke().first().googleNativeSignIn
            tokenFlow.value = OnboardingViewState.Ready(googleNativeSignIn)
        }
    }

    /**
     * DuplicateUser and InvalidPassword get their own states; every other exception, SSO or not,
     * is shown as NetworkError.
     */
    private fun handleFailure(exception: Exception) {
        tokenFlow.value = when (exception) {
            is SSOException.DuplicateUser -> {
                OnboardingViewState.DuplicateUser
            }

            is SSOException.InvalidPassword -> {
                OnboardingViewState.InvalidPassword
            }

            else -> {
                OnboardingViewState.NetworkError
            }
        }
    }

    private fun validateEmailAddress(username: String) =
        username.matches(Patterns.EMAIL_ADDRESS.toRegex())

    override fun registerAndLogin(username: String, password: String) {
        // Cancelling before validation means even a rejected email stops an earlier request, which
        // could otherwise overwrite InvalidEmail when it finishes.
        registerAndLoginJob?.cancel()
        if (!validateEmailAddress(username)) {
            tokenFlow.value = OnboardingViewState.InvalidEmail
            return
        }
        registerAndLoginJob = viewModelScope.launch {
            tokenFlow.value = OnboardingViewState.Processing
            // runCatching also catches CancellationException, so it is rethrown below; otherwise a
            // job cancelled by a newer call would publish an error over the newer state.
            runCatching { registerAndLoginUseCase(username, password) }
                .onSuccess { user ->
                    tracking.homepageSignUp()
                    tokenFlow.value =
                        OnboardingViewState.Success(user.isOnboardingFinished)
                }
                .onFailure { exception ->
                    if (exception is CancellationException) throw exception
                    if (exception !is SSOException) {
                        Logger.e(exception, "Registration failed")
                    }
                    handleFailure(exception.toExceptionOrThrow())
                }
        }
    }
}
