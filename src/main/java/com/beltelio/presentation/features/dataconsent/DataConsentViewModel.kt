/*
 * Contract for changing vital-data consent: a request call, plus a state flow that reports the
 * resulting value and stays null until one arrives.
 */
package com.beltelio.presentation.features.dataconsent

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.VitalMeasurement
import kotlinx.coroutines.flow.StateFlow

abstract class DataConsentViewModel : ViewModel() {

    abstract fun patchVitalConsent(consentGiven: Boolean, weightVital: VitalMeasurement.Weight? = null)

    abstract val vitalConsentUpdated: StateFlow<Boolean?>
}
