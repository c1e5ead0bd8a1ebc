/*
 * Defines a suspending call that takes a VitalMeasurement and returns a Result holding one.
 */
package com.beltelio.common.usecases

import com.beltelio.common.models.VitalMeasurement

fun interface CreateVitalMeasurementUseCase {
    suspend operator fun invoke(vitalMeasurement: VitalMeasurement): Result<VitalMeasurement>
}
