/*
 * Abstract view model for the navigation screen that also acts as a FitnessTrackingViewModel,
 * exposing its state as a StateFlow plus a hook to consume the deep link.
 */
package com.beltelio.presentation.features.navigation

import androidx.lifecycle.ViewModel
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class NavigationActivityViewModel : ViewModel(), FitnessTrackingViewModel {

    abstract val screenState: StateFlow<NavigationActivityScreenState>

    abstract fun consumeDeepLink()
}
