/*
 * Records a benchmark's integer value from one user workout, with its instant.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class BenchmarkResult(
    val benchmarkId: Long,
    val userWorkoutId: UserWorkout.Id,
    val value: Int,
    val date: Instant,
)
