package com.beltelio.data.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beltelio.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WorkoutSyncWork constructor(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Sync runs to completion before the work reports its result
        try {
            runBlocking(Dispatchers.IO) {
                // The use case is looked up and invoked on the IO dispatcher. A failure makes
                // the work retry.
                val syncUserWorkoutsUseCase = App.getInstance().injection.useCaseFactory.syncUserWorkoutsUseCase
                syncUserWorkoutsUseCase.invoke()
            }
        } catch (e: Exception) {
            return Result.retry()
        }

        return Result.success()
    }
}
