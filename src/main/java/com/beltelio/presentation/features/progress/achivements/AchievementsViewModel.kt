/*
 * Defines the achievements screen contract, where observers read a state flow and the screen
 * forwards acceptance of vital consent.
 */
package com.beltelio.presentation.features.progress.achivements

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class AchievementsViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<AchievementsScreenState>
    abstract fun acceptVitalConsent()
}
