package com.beltelio.domain.usecases.system

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.v_2
import com.beltelio.common.usecases.system.EnqueueWorkoutSyncUseCase
import com.beltelio.data.common.extensions.workerConstraints
import com.beltelio.logger.Logger
import com.beltelio.works.WorkoutSyncWork

internal class EnqueueWorkoutSyncUseCaseImpl(
    private val context: Context,
) : EnqueueWorkoutSyncUseCase {

    override operator fun invoke() {
        try {
            // The fixed name with REPLACE makes a new request cancel any unfinished sync queued
            // under that name.
            v_2.e(context)
                .c(
                    "WORKOUT_ONE_TIME_WORK",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.a_2(WorkoutSyncWork::class.java)
                        .h(workerConstraints)
                        .a(),
                )
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is logged and swallowed; any other exception still
            // reaches the caller.
            Logger.e(e) { "Workout sync scheduling error" }
        }
    }
}
