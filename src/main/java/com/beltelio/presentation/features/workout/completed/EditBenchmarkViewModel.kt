/*
 * Abstract contract for the benchmark edit screen: an observable state flow, plus calls to load a
 * benchmark, change its count and save a result.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Count
import kotlinx.coroutines.flow.StateFlow

abstract class EditBenchmarkViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<EditBenchmarkScreenState>

    abstract fun setInitialState(benchmark: BenchmarkPostWorkout)
    abstract fun updateCount(count: Count)
    abstract fun updateBenchmarkResult(count: Count, benchmarkId: Int)
}
