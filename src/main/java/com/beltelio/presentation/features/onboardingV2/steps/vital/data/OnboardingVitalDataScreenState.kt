/*
 * Models the vital-data screen as either Idle, with nothing to show, or Ready with the current
 * inputs.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.data

import com.beltelio.common.models.Gender
import com.beltelio.common.models.UnitSystem
import kotlinx.datetime.LocalDate

sealed interface OnboardingVitalDataScreenState {
    data object Idle : OnboardingVitalDataScreenState

    /**
     * Validity arrives as stored flags rather than being computed here, so whoever builds Ready
     * must keep them matching birthday and weight.
     */
    data class Ready(
        val gender: Gender,
        val consentGiven: Boolean,
        val unitSystem: UnitSystem,
        val birthday: LocalDate,
        val weight: Long, // g
        val isBirthdayValid: Boolean,
        val isWeightValid: Boolean
    ) : OnboardingVitalDataScreenState
}
