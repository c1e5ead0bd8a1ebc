/*
 * Serializable plan settings: rest days kept as an ordered list; goal, category and intensity ids
 * as duplicate-free sets.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyPlanConfiguration(
    val programId: Long?,
    val restDays: List<Int>,
    val goalIds: Set<Int>,
    val categoryIds: Set<Int>,
    val intensityLevels: Set<Int>,
    val minWorkoutSeconds : Int?,
    val maxWorkoutSeconds : Int?
)
