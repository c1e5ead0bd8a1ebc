/*
 * Immutable value holding an optional first name and optional gender; equality compares both
 * fields.
 */
package com.beltelio.presentation.features.onboardingV2.steps.gender

import com.beltelio.common.models.Gender

data class OnboardingGenderScreenData(
    val firstName: String?,
    val gender: Gender?
)
