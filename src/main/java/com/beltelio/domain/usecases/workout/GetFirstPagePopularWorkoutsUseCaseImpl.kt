/*
 * Builds the first page of popular workouts for the current user. It reads the user and remote
 * config, picks sorting from the premium flag and queries one of two repository calls chosen by a
 * feature flag. For premium users it then marks every workout as freemium. flattenConcat unwraps
 * the inner Flow, so callers receive the repository's lists directly.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.FilterOptions
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.GetFirstPagePopularWorkoutsUseCase
import com.beltelio.domain.repositories.RemoteConfigRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetFirstPagePopularWorkoutsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val userRepository: UserRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) : GetFirstPagePopularWorkoutsUseCase {
    private companion object {
        const val PAGE_SIZE = 15
    }

    /**
     * The user and config are read once each time the flow is collected, so later changes to
     * either do not reach lists already flowing.
     */
    override fun invoke(): Flow<List<Workout>> = flow {
        val user = userRepository.fetchUser().first()
        val remoteConfig = remoteConfigRepository.loadRemoteConfigValues()
        val freePopularWorkoutLimit = remoteConfig.freePopularWorkoutsLimit.value
        val isNewSearchEndpoint = remoteConfig.featureFlags.value.isNewSearchEndpoint
        // Non-premium users get [FREE, POPULAR] and premium users get only [POPULAR].
        val sorting = buildList {
            if (!user.isPremium) {
                add(Sorting.FREE)
            }
            add(Sorting.POPULAR)
        }
        emit(
            if (isNewSearchEndpoint) {
                workoutRepository.search(
                    null,
                    sorting,
                    FilterOptions.Empty,
                    freePopularWorkoutLimit,
                    PAGE_SIZE,
                    0,
                    user.isPremium
                )
            } else {
                // This older call gets an empty query string and receives neither the free popular
                // limit nor the premium flag.
                workoutRepository.getByQuery("", null, sorting, 0, PAGE_SIZE)
            }.map { workouts ->
                workouts.map { workout ->
                    workout.copy(isFreemium = workout.isFreemium || user.isPremium)
                }
            }
        )
    }.flattenConcat()
}
