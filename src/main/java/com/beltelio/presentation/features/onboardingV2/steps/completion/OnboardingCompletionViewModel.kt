/*
 * Subclasses of this base view model expose the completion screen's current state as a StateFlow.
 */
package com.beltelio.presentation.features.onboardingV2.steps.completion

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingCompletionViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingCompletionScreenState>
}
