/*
 * Abstract contract for the gender step: it exposes screen state as a StateFlow and accepts the
 * chosen gender.
 */
package com.beltelio.presentation.features.onboardingV2.steps.gender

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Gender

import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingGenderViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingGenderScreenData>

    abstract fun setGender(gender: Gender)
}
