/*
 * Contract for the first-name step: the screen reads its data from stateFlow and sends the chosen
 * name through setFirstName.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingFirstNameViewModel : ViewModel() {
    abstract fun setFirstName(firstName: String)

    abstract val stateFlow: StateFlow<OnboardingFirstNameScreenData>
}
