/*
 * Schedules a one-time WorkoutSyncWork run as unique work under the shared worker constraints.
 */
package com.beltelio.domain.usecases.system

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.beltelio.common.usecases.system.EnqueueWorkoutSyncUseCase
import com.beltelio.data.common.extensions.getWorkerConstraints
import com.beltelio.logger.Logger
import com.beltelio.works.WorkoutSyncWork

internal class EnqueueWorkoutSyncUseCaseImpl(
    private val context: Context,
) : EnqueueWorkoutSyncUseCase {

    override operator fun invoke() {
        try {
            // The fixed unique name with REPLACE cancels any earlier request under that name, so
            // the request from the newest call is the one that runs.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "WORKOUT_ONE_TIME_WORK",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(WorkoutSyncWork::class.java)
                        .setConstraints(getWorkerConstraints())
                        .build(),
                )
        } catch (e: IllegalStateException) {
            // getInstance throws IllegalStateException when WorkManager is not initialized; the
            // error is logged and not rethrown.
            Logger.e(e) { "Workout sync scheduling error" }
        }
    }
}
