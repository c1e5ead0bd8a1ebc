/*
 * Builds the recommended-workout stream for the placement chosen at construction. Each collection
 * reads remote config and the user once, picks the TODAY or FITNESS parameters, then forwards the
 * repository's workout lists after marking them free for premium users.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetRecommendedWorkoutsUseCaseImpl(
    private val type: GetRecommendedWorkoutsUseCase.Type,
    private val workoutRecommendationRepository: WorkoutRecommendationRepository,
    private val userRepository: UserRepository,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase
) : GetRecommendedWorkoutsUseCase {
    override fun invoke(): Flow<List<Workout>> {
        return flow {
            // Only the first config emission is used, so later config changes don't alter the
            // parameters of a collection already running.
            val remoteConfig = getRemoteConfigValues().first()

            val recommendationWorkouts = remoteConfig.recommendationWorkoutsParameters

            val params = when (type) {
                GetRecommendedWorkoutsUseCase.Type.TODAY -> recommendationWorkouts.todayRestDay
                GetRecommendedWorkoutsUseCase.Type.FITNESS -> recommendationWorkouts.fitness
            }

            // The user is also read only once, so role or premium changes take effect only on a
            // new collection.
            val user = userRepository.fetchUser().first()
            val userIsPremium = user.isPremium

            // collect(::emit) forwards every repository emission, so this flow lasts as long as
            // the repository flow does.
            workoutRecommendationRepository
                .getWorkouts(params.type, params.shouldReRank, user.roles)
                .mapWithFreemium(userIsPremium)
                .collect(::emit)
        }
    }

    private fun Flow<List<Workout>>.mapWithFreemium(userIsPremium: Boolean): Flow<List<Workout>> {
        return map { workouts ->
            workouts.map {
                // Premium users get every workout marked free, e.g. isFree false becomes true;
                // otherwise the repository's value stays as it is.
                it.copy(isFree = it.isFree || userIsPremium)
            }
        }
    }
}
