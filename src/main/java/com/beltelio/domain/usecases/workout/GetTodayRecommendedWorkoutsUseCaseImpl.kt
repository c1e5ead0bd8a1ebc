/*
 * Builds the list of today's recommended workouts, each paired with its download entry. It reads
 * the user's roles and the rest-day recommendation parameters once, then queries the repository
 * with them. The result is merged with the downloads flow, so a change on either side re-emits the
 * whole list.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.models.Role
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// Takes the first user roles and remote config values, then keeps the recommended workouts combined with their downloads.
class GetTodayRecommendedWorkoutsUseCaseImpl(
    private val workoutRecommendationRepository: WorkoutRecommendationRepository,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
    private val getUserUseCase: GetUserUseCase

) : GetRecommendedWorkoutsUseCase {
    override fun invoke(): Flow<List<Workout>> = flow {
        // first() takes only the roles present at collection time, so later role changes do not
        // alter this query until the flow is collected again.
        val roles: List<Role> = getUserUseCase.invoke().map { user: User -> user.roles }.first()

        val todayRecommendationParameters = getRemoteConfigValues().map { remoteConfigValues: RemoteConfigValues ->
            remoteConfigValues.recommendationWorkoutsParameters.todayRestDay
        }.first()

        val workoutsFlow = workoutRecommendationRepository.getWorkouts(
            todayRecommendationParameters.type,
            todayRecommendationParameters.shouldReRank,
            roles,
        )
        val downloadsFlow = getDownloadsByWorkoutIdUseCase.invoke()
        // combine emits nothing until both flows have emitted once, then rebuilds the list
        // whenever either emits, setting each workout's download to the value looked up under its
        // id.
        combine(workoutsFlow, downloadsFlow) { workouts, downloads ->
            workouts.map { workout ->
                workout.copy(download = downloads[workout.id])
            }
        }.collect {
            // Forwards every merged list for as long as the combined flow runs.
            emit(it)
        }
    }
}
