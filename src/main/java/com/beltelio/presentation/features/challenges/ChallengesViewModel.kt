/*
 * Abstract view model for the challenges screen, where subclasses implement loadChallenges and
 * publish ChallengesScreenState through stateFlow.
 */
package com.beltelio.presentation.features.challenges

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ChallengesViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<ChallengesScreenState>
    abstract fun loadChallenges()
}
