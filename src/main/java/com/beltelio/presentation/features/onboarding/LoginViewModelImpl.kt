/*
 * Drives the login screen through one state flow. On creation it moves from Idle to Loading and
 * then to Ready, carrying the googleNativeSignIn flag from the first remote config value. Each
 * login call cancels any attempt still running, sets Processing, and ends in Success with the
 * onboarding and premium flags, or in BadCredentials or NetworkError.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.SSOException
import com.beltelio.core.extensions.toExceptionOrThrow
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.auth.LoginUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class LoginViewModelImpl(
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val loginUseCase: LoginUseCase,
    private val tracking: Tracking
) : LoginViewModel() {

    /**
     * Holds the running attempt so that a new login call can cancel it and only the latest attempt
     * sets the final state.
     */
    private var loginJob: Job? = null
    private val loginStateFlow = MutableStateFlow<LoginViewState>(LoginViewState.Idle)

    init {
        viewModelScope.launch {
            loginStateFlow.value = LoginViewState.Loading
            loginStateFlow.value = LoginViewState.Ready(getRemoteConfigValues().first().googleNativeSignIn)
        }
    }

    private fun handleFailure(exception: Exception) {
        // InvalidPassword, UserNotFound and NotAuthorized become BadCredentials; any other
        // exception, other SSOException types included, becomes NetworkError.
        loginStateFlow.value = when (exception) {
            is SSOException.InvalidPassword,
            is SSOException.UserNotFound,
            is SSOException.NotAuthorized -> {
                LoginViewState.BadCredentials
            }
            else -> {
                LoginViewState.NetworkError
            }
        }
    }

    override fun getLoginStateFlow(): MutableStateFlow<LoginViewState> = loginStateFlow

    override fun login(username: String, password: String) {
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            loginStateFlow.value = LoginViewState.Processing
            runCatching { loginUseCase(username, password) }.onSuccess {
                tracking.homepageLogin()
                loginStateFlow.value = LoginViewState.Success(
                    it.isOnboardingFinished,
                    it.isPremium
                )
            }.onFailure {
                // Rethrown so that a cancelled attempt, such as one replaced by a newer login
                // call, ends without setting an error state.
                if (it is CancellationException) throw it
                if (it !is SSOException) Logger.e(it, "Login failed")
                handleFailure(it.toExceptionOrThrow())
            }
        }
    }
}
