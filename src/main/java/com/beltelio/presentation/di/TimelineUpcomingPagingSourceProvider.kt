/*
 * Builds a new upcoming-workouts paging source on each invocation. It wires in the connection flag
 * fixed at construction and the repository and use cases read from the factory.
 */
package com.beltelio.presentation.di

import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.features.timeline.TimelinePagingSource
import com.beltelio.presentation.features.timeline.TimelineUpcomingPagingSource

internal class TimelineUpcomingPagingSourceProvider(
    private val hasConnection: Boolean,
    private val viewModelFactory: MobileViewModelMetaFactory,
) : () -> TimelinePagingSource {
    /**
     * The flag is captured once, so a connectivity change needs a new provider.
     */
    override fun invoke(): TimelinePagingSource {
        return TimelineUpcomingPagingSource(
            hasConnection,
            viewModelFactory.userWorkoutRepository,
            viewModelFactory.useCaseFactory.getUserUseCase,
            viewModelFactory.useCaseFactory.scheduledDownloadedUserWorkoutsUseCase
        )
    }
}
