/*
 * The screen observes stateFlow, calls reload to fetch programs again, and calls selectProgram to
 * record the chosen program's id.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingProgramSelectViewModel: ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingProgramSelectScreenState>

    abstract fun reload()

    abstract fun selectProgram(programId: Long)
}
