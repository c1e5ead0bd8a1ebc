package com.beltelio.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beltelio.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class WorkoutSyncWork(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // The sync runs to completion before the worker reports its result; a failure makes
        // WorkManager retry this work.
        return runCatching {
            runBlocking(Dispatchers.IO) {
                App.instance.injection.useCaseFactory.syncUserWorkoutsUseCase()
            }
        }.fold(onSuccess = { Result.success() }, onFailure = { Result.retry() })
    }
}
