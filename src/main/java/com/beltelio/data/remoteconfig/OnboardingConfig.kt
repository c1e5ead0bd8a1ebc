/*
 * Serializable wrapper that maps the JSON key "onboarding" to a list of OnboardingScreen entries.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingConfig(
    @SerialName("onboarding") val screens: List<OnboardingScreen>
)
