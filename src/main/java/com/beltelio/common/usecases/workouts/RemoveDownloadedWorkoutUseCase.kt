/*
 * Suspending contract that needs an Android Context alongside the workout id and returns nothing.
 */
package com.beltelio.common.usecases.workouts

import android.content.Context

interface RemoveDownloadedWorkoutUseCase {
    suspend operator fun invoke(context: Context, workoutId: Long)
}
