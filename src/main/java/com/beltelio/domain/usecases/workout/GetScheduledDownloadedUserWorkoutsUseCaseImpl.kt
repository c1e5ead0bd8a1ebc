/*
 * Builds a flow of the user's scheduled workouts that have a download, with each workout carrying
 * its download record and sorted by scheduled date. The start of day and the user's roles are read
 * once when collection begins. The repository's scheduled list and the download map are then
 * combined, so a change in either emits a fresh list.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetScheduledDownloadedUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import com.beltelio.core.extensions.atStartOfDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone

class GetScheduledDownloadedUserWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val clock: Clock = Clock.System,
    private val timezone: TimeZone = TimeZone.currentSystemDefault(),
) : GetScheduledDownloadedUserWorkoutsUseCase {

    override fun invoke(): Flow<List<UserWorkout>> = flow {
        // Computed once per collection, so the finished-today cutoff stays at the day on which
        // collection began.
        val startOfDay = clock.now().atStartOfDay(timezone)
        // Only the first user value is taken, so later role changes don't alter the scheduled
        // query for this collection.
        val user = getUserUseCase().first()
        val roles = (user).roles
        val flow = combine(
            userWorkoutRepository.getScheduled(roles),
            getDownloadsByWorkoutIdUseCase()
        ) { workouts: List<UserWorkout>, downloads: Map<Workout.Id, Workout.Download> ->
            // Keep scheduled, downloaded workouts that are unfinished or finished today
            workouts
                .filter { downloads.keys.contains(it.workout.id) && it.schedule != null }
                .filter { it.finishedAt == null || it.finishedAt!! >= startOfDay }
                .map { it ->
                    it.copy(
                        workout = it.workout.copy(download = downloads[it.workout.id])
                    )
                }.sortedBy { it.getScheduledDate(clock, timezone) }
        }
        // Keeps this flow emitting for as long as the combined flow does.
        emitAll(flow)
    }
}
