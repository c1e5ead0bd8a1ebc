/*
 * Actions the workout summary screen can emit, as one sealed set of Event types so a when over
 * them can be exhaustive. Favorite carries a flag and a title, EditBenchmark a benchmark, and
 * GoPremium an access scope; the rest carry no data.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.runtime.Stable
import com.beltelio.common.models.User
import com.beltelio.compose.misc.Event

sealed interface WorkoutSummaryScreenEvent : Event {
    data class Favorite(val isFavorite: Boolean, val title: String) : WorkoutSummaryScreenEvent
    data object Continue : WorkoutSummaryScreenEvent
    data object Close : WorkoutSummaryScreenEvent
    data object CloseBenchmark : WorkoutSummaryScreenEvent

    @Stable
    data class EditBenchmark(val benchmark: BenchmarkPostWorkout) : WorkoutSummaryScreenEvent
    data object Retry : WorkoutSummaryScreenEvent

    data class GoPremium(val accessScope: User.AccessScope) : WorkoutSummaryScreenEvent
}
