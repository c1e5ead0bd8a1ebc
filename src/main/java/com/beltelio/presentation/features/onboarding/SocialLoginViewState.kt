/*
 * States a social login screen can show; only Success carries data: whether onboarding is finished
 * and whether the user is premium.
 */
package com.beltelio.presentation.features.onboarding

sealed class SocialLoginViewState {
    object Loading : SocialLoginViewState()
    object Unauthorized : SocialLoginViewState()
    object NetworkError : SocialLoginViewState()
    object WebViewActive : SocialLoginViewState()
    data class Success(
        val isOnboardingFinished: Boolean,
        val isPremium: Boolean
    ) : SocialLoginViewState()
}
