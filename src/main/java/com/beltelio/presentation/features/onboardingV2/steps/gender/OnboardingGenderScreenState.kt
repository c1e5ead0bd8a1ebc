/*
 * Gender step state: Idle until loaded, then Ready with an optional first name and gender.
 */
package com.beltelio.presentation.features.onboardingV2.steps.gender

import com.beltelio.common.models.Gender

interface OnboardingGenderScreenState {
    object Idle : OnboardingGenderScreenState
    data class Ready(val firstName: String?, val gender: Gender?) : OnboardingGenderScreenState
}
