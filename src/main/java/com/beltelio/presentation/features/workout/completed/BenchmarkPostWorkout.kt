package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.Count

/**
 * Omitting input leaves it as Count.Invalid, so callers need not supply a value.
 */
data class BenchmarkPostWorkout(
    val id: Int,
    val benchmarkId: Int,
    val name: String,
    val imageUrl: String?,
    val input: Count = Count.Invalid,
)
