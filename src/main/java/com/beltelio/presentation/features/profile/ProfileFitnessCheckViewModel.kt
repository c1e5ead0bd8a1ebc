/*
 * Holds the fitness check report as a StateFlow for observers and reports check starts to
 * tracking. Setting null clears the report. Collectors receive only the latest value, and values
 * equal to the current one are not re-emitted.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileFitnessCheckViewModel(private val tracking: Tracking) : ViewModel() {
    
    private val _fitnessCheckReportData = MutableStateFlow<FitnessCheckReport?>(null)
    val fitnessCheckReportData: StateFlow<FitnessCheckReport?> = _fitnessCheckReportData.asStateFlow()

    fun setFitnessCheckReportData(fitnessCheckReportData: FitnessCheckReport?) {
        _fitnessCheckReportData.value = fitnessCheckReportData
    }

    fun trackFitnessCheckStart() {
        // The position is always the fitness profile, whichever screen calls this.
        tracking.fitnessCheckStart(TrackingPosition.FITNESS_PROFILE)
    }
}
