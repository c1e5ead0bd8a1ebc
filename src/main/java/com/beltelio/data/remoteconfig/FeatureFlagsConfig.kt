/*
 * Carries two boolean feature switches decoded from JSON by kotlinx.serialization.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither key has a default value, so JSON missing either key fails to decode.
 */
@Serializable
data class FeatureFlagsConfig(
    @SerialName("enable_google_fit") val isGoogleFitEnabled: Boolean,
    @SerialName("enable_google_fit_only_granted_users")
    val isGoogleFitEnabledOnlyForGrantedUsers: Boolean
)
