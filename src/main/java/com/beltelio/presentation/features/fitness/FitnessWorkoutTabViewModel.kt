/*
 * Abstract contract for the workout tab: it exposes the screen state as a StateFlow and accepts
 * download, favourite and retry commands, and the download commands need a Context.
 */
package com.beltelio.presentation.features.fitness

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class FitnessWorkoutTabViewModel : ViewModel() {
    abstract fun addDownload(context: Context, workoutId: Long)
    abstract val fitnessItems: StateFlow<FitnessWorkoutScreenState>
    abstract fun favoriteWorkout(workoutId: Long)
    abstract fun pauseDownload(context: Context)
    abstract fun removeDownload(context: Context, workoutId: Long)
    abstract fun resumeDownload(context: Context)
    abstract fun retry()
}
