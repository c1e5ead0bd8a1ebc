/*
 * Serializable reply carrying only the workout count, held as a Long.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyPlanConfigurationResult(
    val numberOfWorkout: Long
)
