/*
 * Handles an edited benchmark result by recording it in tracking first and then passing the count
 * and new value to the view model.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.Count

internal class EditBenchmarkResultHandler(
    private val tracking: WorkoutSummaryTracking,
    private val editBenchmarkViewModel: EditBenchmarkViewModel
) : (Count, Int) -> Unit {
    override fun invoke(count: Count, value: Int) {
        // Tracking takes the new value first and the unwrapped count second.
        tracking.trackEditBenchmark(value, count.value)
        editBenchmarkViewModel.updateBenchmarkResult(count, value)
    }
}
