/*
 * Supplies pages of upcoming workouts to the timeline pager. With a connection, every page is
 * fetched from the repository's schedules, queried with the current user's roles; offline, only
 * the downloaded scheduled workouts are returned.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetScheduledDownloadedUserWorkoutsUseCase

import kotlinx.coroutines.flow.first

class TimelineUpcomingPagingSource(
    private val hasConnection: Boolean,
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getScheduledDownloadedUserWorkoutsUseCase: GetScheduledDownloadedUserWorkoutsUseCase,
) : TimelinePagingSource() {

    override suspend fun getTimelineWorkouts(page: Int, size: Int): List<UserWorkout> {
        return when {
            hasConnection -> {
                // hasConnection is fixed when the source is built, so a change in connectivity
                // only shows up in a new source; each call takes just the first emission of the
                // user and schedule flows.
                userWorkoutRepository.getSchedules(page, size, getUserUseCase().first().roles).first()
            }
            // Offline, downloaded workouts are only served on the first page
            page == 0 -> {
                getScheduledDownloadedUserWorkoutsUseCase().first()
            }
            else -> emptyList()
        }
    }
}
