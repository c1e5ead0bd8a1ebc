/*
 * A function taking a Count that forwards it unchanged to the benchmark view model's updateCount.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.Count

private class UpdateBenchmarkCountAction(private val viewModel: EditBenchmarkViewModel) : (Count) -> Unit {
    override fun invoke(count: Count) {
        viewModel.updateCount(count)
    }
}
