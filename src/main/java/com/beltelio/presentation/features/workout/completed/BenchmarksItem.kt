/*
 * Renders the post-workout benchmark list as one lazy-list item, with screen padding and full
 * width, and turns each edit request coming out of the list into a screen event sent through the
 * callback.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

internal class BenchmarksItem(
    private val benchmarks: List<BenchmarkPostWorkout>,
    private val callback: Callback<WorkoutSummaryScreenEvent>,
    private val screen: ScreenScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Benchmarks(
            benchmarks,
            {
                // Runs once per edit request and wraps the value the Benchmarks lambda passes in
                // an EditBenchmark event.
                callback.submit(WorkoutSummaryScreenEvent.EditBenchmark(it))
            },
            Modifier.padding(screen.screenPadding).fillMaxWidth()
        )
    }
}
