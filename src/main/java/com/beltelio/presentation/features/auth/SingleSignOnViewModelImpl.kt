/*
 * Runs sign-in and sign-up. Each call cancels its previous job and runs the matching use case on
 * the injected dispatcher. Progress and outcome are published to that call's own state flow, which
 * goes from Idle through Loading to Success or an error state. Errors are mapped from SSOException
 * subtypes to screen-specific states, and anything unrecognised becomes a network error.
 */
package com.beltelio.presentation.features.auth

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.SSOException
import com.beltelio.core.extensions.toExceptionOrThrow
import com.beltelio.domain.usecases.auth.LoginUseCase
import com.beltelio.domain.usecases.auth.RegisterAndLoginUseCase
import com.beltelio.presentation.features.onboarding.LoginViewState
import com.beltelio.presentation.features.onboarding.OnboardingViewState
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SingleSignOnViewModelImpl(
	private val dispatcher: CoroutineDispatcher,
	private val registerAndLoginUseCase: RegisterAndLoginUseCase,
	private val loginUseCase: LoginUseCase,
) : SingleSignOnViewModel() {
	/**
	 * Holds the running login request so that a repeated call can cancel it before starting
	 * another.
	 */
	private var loginJob: Job? = null
	override val loginViewState: MutableStateFlow<LoginViewState> =
		MutableStateFlow(LoginViewState.Idle)

	private var registerAndLoginJob: Job? = null
	override val registerAndLoginViewState: MutableStateFlow<OnboardingViewState> =
		MutableStateFlow(OnboardingViewState.Idle)
	/**
	 * Wrong password, not-authorized and user-not-found all become BadCredentials. Any other
	 * exception, including SSOException.DuplicateUser, becomes NetworkError.
	 */
	private fun handleFailure(exception: Exception) {
		loginViewState.value = when (exception) {
			is SSOException.InvalidPassword,
			is SSOException.NotAuthorized,
			is SSOException.UserNotFound -> LoginViewState.BadCredentials
			else -> LoginViewState.NetworkError
		}
	}

	/**
	 * Unlike login, registration reports duplicate accounts separately, maps UserNotFound to
	 * InvalidEmail, and turns both password and authorization errors into InvalidPassword.
	 */
	private fun handleRegistrationFailure(exception: Exception) {
		registerAndLoginViewState.value = when (exception) {
			is SSOException.InvalidPassword,
			is SSOException.NotAuthorized -> OnboardingViewState.InvalidPassword
			is SSOException.DuplicateUser -> OnboardingViewState.DuplicateUser
			is SSOException.UserNotFound -> OnboardingViewState.InvalidEmail
			else -> OnboardingViewState.NetworkError
		}
	}
	/**
	 * The whole username must match Android's email pattern, so an empty string or an address with
	 * a trailing space fails.
	 */
	private fun validateEmailAddress(username: String): Boolean {
		val pattern: Pattern = Patterns.EMAIL_ADDRESS
		val matcher: Matcher = pattern.matcher(username)
		return matcher.matches()
	}

	override fun login(username: String, password: String) {
		loginJob?.cancel()
		loginJob = viewModelScope.launch(dispatcher) {
			loginViewState.value = LoginViewState.Loading
			runCatching {
				loginUseCase.invoke(username,password)
			}.onSuccess { user ->
				loginViewState.value = LoginViewState.Success(
					isOnboardingFinished = user.isOnboardingFinished,
					isPremium = user.isPremium
				)
			}.onFailure { exception ->
				if (exception is CancellationException) throw exception
				// Cancellation is rethrown above rather than mapped here. Otherwise a job
				// cancelled by a newer login would overwrite the newer Loading state with
				// NetworkError.
				handleFailure(exception.toExceptionOrThrow())
			}
		}
	}

	override fun registerAndLogin(username: String, password: String) {
		registerAndLoginJob?.cancel()
		// The previous job has already been cancelled at this point, so an invalid email also
		// abandons a registration in flight, and the use case is never called.
		if (!validateEmailAddress(username)) {
			registerAndLoginViewState.value = OnboardingViewState.InvalidEmail
			return
		}
		registerAndLoginJob = viewModelScope.launch(dispatcher) {
			registerAndLoginViewState.value = OnboardingViewState.Loading
			runCatching {
				registerAndLoginUseCase.invoke(username,password)
			}.onSuccess { user ->
				registerAndLoginViewState.value = OnboardingViewState.Success(isOnboardingFinished = user.isOnboardingFinished)
			}.onFailure { exception ->
				if (exception is CancellationException) throw exception
				handleRegistrationFailure(exception.toExceptionOrThrow())
			}
		}
	}

}
