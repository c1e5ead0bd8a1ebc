/*
 * Declares a suspending consent call in which the Weight vital argument is optional and defaults
 * to null.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.VitalMeasurement

interface VitalConsentUseCase {
    suspend operator fun invoke(
        consentGiven: Boolean,
        weightVital: VitalMeasurement.Weight? = null
    )
}
