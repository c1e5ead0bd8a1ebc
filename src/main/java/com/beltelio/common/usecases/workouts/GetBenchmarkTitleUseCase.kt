/*
 * Contract for a synchronous call that builds a display string from a numeric identifier and a
 * name.
 */
package com.beltelio.common.usecases.workouts

interface GetBenchmarkTitleUseCase {
    operator fun invoke(
        benchmarkId: Long,
        name: String
    ): String
}
