/*
 * Produces the fitness list of recommended workouts, each carrying its download state. The user's
 * roles and the fitness recommendation settings from remote config are combined to request
 * workouts from the repository. The resulting flow is then merged with the downloads, looked up by
 * workout id.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class GetFitnessRecommendedWorkoutsUseCaseImpl(
    private val workoutRecommendationRepository: WorkoutRecommendationRepository,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
    private val getUserUseCase: GetUserUseCase
) : GetRecommendedWorkoutsUseCase {
    override operator fun invoke(): Flow<List<Workout>> {
        // Each user emission yields its roles, even when they have not changed, so the repository
        // request below can run again with the same roles.
        val roles = getUserUseCase().map { it.roles }
        // The lambda returns the repository's flow itself rather than a list, so this yields a
        // flow of flows that the next step flattens with emitAll.
        return combine(
            roles,
            getRemoteConfigValues().map { it.recommendationWorkoutsParameters.fitness },
        ) { userRoles, config ->
            workoutRecommendationRepository.getWorkouts(config.type, config.shouldReRank, userRoles)
        }.combineTransform(getDownloadsByWorkoutIdUseCase()) { workouts, downloads ->
            // Attach the locally known download state to every recommended workout
            emitAll(workouts.map { list -> list.map { workout -> workout.copy(download = downloads[workout.id]) } })
        }
    }
}
