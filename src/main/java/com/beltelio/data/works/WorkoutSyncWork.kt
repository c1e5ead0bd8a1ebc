package com.beltelio.data.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beltelio.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkoutSyncWork constructor(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Sync runs in the background; the work reports success right away
        CoroutineScope(Dispatchers.IO).launch {
            // The use case is looked up and invoked on the IO dispatcher. Its outcome never
            // affects the returned Result.
            val syncUserWorkoutsUseCase = App.getInstance().injection.useCaseFactory.syncUserWorkoutsUseCase
            syncUserWorkoutsUseCase.invoke()
        }

        return Result.success()
    }
}
