package com.beltelio.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beltelio.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkoutSyncWork(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Starts the sync in the background; the worker reports success right away
        CoroutineScope(Dispatchers.IO).launch {
            // Exceptions here are caught and dropped; since doWork always returns success,
            // WorkManager never retries this work.
            runCatching {
                App.instance.injection.useCaseFactory.syncUserWorkoutsUseCase()
            }
        }
        return Result.success()
    }
}
