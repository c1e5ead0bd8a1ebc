/*
 * Turns social login callbacks into SocialLoginViewState updates on one MutableStateFlow that
 * starts as Loading. setReceivedTokens saves the tokens and reads the user. It then records a
 * login or sign-up tracking event, checks for an active subscription and publishes Success, or
 * NetworkError on failure. The other two methods set a state directly. Each token call cancels the
 * previous login job.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.user.GetActiveSubscriptionUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.auth.SaveTokensUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SocialLoginViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getUserUseCase: GetUserUseCase,
    private val saveTokensUseCase: SaveTokensUseCase,
    private val getActiveSubscription: GetActiveSubscriptionUseCase,
    private val tracking: Tracking,
) : SocialLoginViewModel() {
    override val stateFlow: MutableStateFlow<SocialLoginViewState> = MutableStateFlow(SocialLoginViewState.Loading)
    private var loginJob: Job? = null

    override fun propagateError(errorMessage: String) {
        // The message is discarded; every error maps to Unauthorized.
        stateFlow.value = SocialLoginViewState.Unauthorized
    }

    override fun setReceivedTokens(accessToken: String, idToken: String, refreshToken: String, realm: String) {
        // Cancelling first keeps an older token save from still writing the state after a newer
        // one starts.
        loginJob?.cancel()
        loginJob = viewModelScope.launch(dispatcher) {
            stateFlow.value = SocialLoginViewState.Loading
            runCatching {
                saveTokensUseCase.invoke(accessToken, idToken, refreshToken)
                // first() takes one user value and stops collecting; a failure here lands in
                // onFailure just like a failed save.
                getUserUseCase.invoke().first()
            }.onSuccess { user ->
                if (user.isOnboardingFinished) {
                    tracking.homepageLogin(realm)
                } else {
                    tracking.homepageSignUp(realm)
                }
                // A non-null active subscription means premium.
                val isPremium = getActiveSubscription.invoke() != null
                stateFlow.value = SocialLoginViewState.Success(
                    isOnboardingFinished = user.isOnboardingFinished,
                    isPremium = isPremium
                )
            }.onFailure {
                // runCatching also catches cancellation; rethrowing it lets a replaced or cleared
                // job stop instead of reporting NetworkError.
                if (it is CancellationException) throw it
                Logger.e(it, "Tokens saving failed")
                stateFlow.value = SocialLoginViewState.NetworkError
            }
        }
    }

    override fun setWebViewActive() {
        stateFlow.value = SocialLoginViewState.WebViewActive
    }
}
