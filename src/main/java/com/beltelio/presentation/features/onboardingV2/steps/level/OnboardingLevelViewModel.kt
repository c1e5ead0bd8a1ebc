/*
 * Contract the level screen uses: it observes stateFlow for the current difficulty and reports the
 * user's pick through setDifficulty.
 */
package com.beltelio.presentation.features.onboardingV2.steps.level

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Difficulty
import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingLevelViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<OnboardingLevelScreenState>

    abstract fun setDifficulty(difficulty: Difficulty)
}
