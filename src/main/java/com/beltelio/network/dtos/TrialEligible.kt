/*
 * Serializable flag read from JSON key trialAllowed; an absent key yields false.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrialEligible(
    @SerialName("trialAllowed") val isEligible: Boolean = false,
)
