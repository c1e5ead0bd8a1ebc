/*
 * Defines the view-model contract that the last-name screen reads its state from and writes the
 * entered name to.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingLastNameViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingLastNameScreenData>
    abstract fun setLastName(lastName: String)
}
