/*
 * Suspending contract mapping a workout id to a nullable string.
 */
package com.beltelio.common.usecases.workouts

interface GetCompletedCachedUrlUseCase {
    suspend operator fun invoke(workoutId: Long): String?
}
