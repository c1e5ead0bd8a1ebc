/*
 * Serializable record of onboarding answers; several properties are written under different JSON
 * keys through SerialName.
 */
package com.beltelio.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when keys are absent.
 */
@Serializable
data class OnboardingPersistenceObject (
    @SerialName("newsletter")
    val isNewsletterAllowed: Boolean = false,
    @SerialName("vitalDataConsent")
    val isVitalDataAllowed: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    @SerialName("gender")
    val genderOrdinal: Int? = null,
    @SerialName("difficulty")
    val difficultyOrdinal: Int? = null,
    @SerialName("goal")
    val goalId: Long? = null,
    val birthday: Long? = null,
    val grams: Long? = null,
    val units: String? = null,
    val programId: Long? = null
)
