/*
 * Ties the shared fitness-tracking contract to an AndroidX ViewModel, providing the repository and
 * a lifecycle-bound scope.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel
import kotlinx.coroutines.CoroutineScope

class SettingsFitnessTrackingViewModel(
    override val fitnessTrackingRepository: FitnessTrackingRepository
) : ViewModel(), FitnessTrackingViewModel {
    /**
     * viewModelScope is cancelled when the ViewModel is cleared.
     */
    override val coroutineScope: CoroutineScope = viewModelScope
}
