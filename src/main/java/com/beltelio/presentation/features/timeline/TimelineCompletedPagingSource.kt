/*
 * Loads one page of completed workouts for the timeline paging flow, choosing between the server
 * history and locally downloaded workouts by the connection flag fixed at construction.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetCompletedDownloadedUserWorkoutsUseCase

import kotlinx.coroutines.flow.first

class TimelineCompletedPagingSource(
    private val hasConnection: Boolean,
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getCompletedDownloadedUserWorkoutsUseCase: GetCompletedDownloadedUserWorkoutsUseCase
) : TimelinePagingSource() {

    override suspend fun getTimelineWorkouts(page: Int, size: Int): List<UserWorkout> {
        // Offline only the downloaded workouts are shown, all on the first page
        return if (hasConnection) {
            // Takes the user's roles from the first user emission and passes them, with page and
            // size, to the history query.
            userWorkoutRepository.getHistory(page, size, getUserUseCase().first().roles).first()
        } else if (page == 0) {
            getCompletedDownloadedUserWorkoutsUseCase().first()
        } else {
            emptyList()
        }
    }
}
