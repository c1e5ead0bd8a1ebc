/*
 * Builds a new completed-workouts paging source on each invocation. It wires in the connection
 * flag fixed at construction and the repository and use cases read from the factory.
 */
package com.beltelio.presentation.di

import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.features.timeline.TimelineCompletedPagingSource
import com.beltelio.presentation.features.timeline.TimelinePagingSource

internal class TimelineCompletedPagingSourceProvider(
    private val isConnected: Boolean,
    private val viewModelFactory: MobileViewModelMetaFactory,
) : () -> TimelinePagingSource {
    /**
     * The flag is captured once, so a connectivity change needs a new provider.
     */
    override fun invoke(): TimelinePagingSource {
        return TimelineCompletedPagingSource(
            isConnected,
            viewModelFactory.userWorkoutRepository,
            viewModelFactory.useCaseFactory.getUserUseCase,
            viewModelFactory.useCaseFactory.completedDownloadedUserWorkoutsUseCase
        )
    }
}
