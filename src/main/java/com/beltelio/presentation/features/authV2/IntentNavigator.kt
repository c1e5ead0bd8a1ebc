/*
 * Four exits an auth screen can request: social sign-in by type, paywall, onboarding and home.
 */
package com.beltelio.presentation.features.authV2

import com.beltelio.common.models.SocialLoginType

interface IntentNavigator {
    fun navigateToSocialAuth(type: SocialLoginType)
    fun navigateToPaywall()
    fun navigateToOnboarding()
    fun navigateToHome()
}
