/*
 * Declares the state stream the result screen observes; concrete subclasses provide it.
 */
package com.beltelio.presentation.features.fitnesscheck

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class ProfileFitnessCheckResultViewModel : ViewModel() {
  abstract val stateFlow: StateFlow<ProfileFitnessCheckResultState>
}
