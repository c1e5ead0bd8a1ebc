/*
 * Builds a flow of recently added workouts for the current user. It reads the user once, picks
 * sort criteria from the user's premium status, and runs one repository search whose free results
 * are capped by a remote config value.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.GetRecentlyAddedWorkoutsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

class GetRecentlyAddedWorkoutsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val userRepository: UserRepository,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
) : GetRecentlyAddedWorkoutsUseCase {

    private companion object {
        @Deprecated("This shouldn't be used. We should use paging to get data efficiently")
        const val PAGE_SIZE = 15
    }

    override fun invoke(): Flow<List<Workout>> = channelFlow {
        val user = userRepository.fetchUser().first()
        // Non-premium users get [FREE, NEW], and premium users get [NEW] alone.
        val sportFilter = buildList {
            if (!user.isPremium) add(Sorting.FREE)
            add(Sorting.NEW)
        }
        val workouts = workoutRepository.search(
            null,
            sorting = sportFilter,
            filters = emptyList(),
            maxFreeWorkouts = getRemoteConfigValuesUseCase().first().freePopularWorkoutsLimit,
            maxWorkouts = PAGE_SIZE,
            pageNumber = 0,
            userRoles = user.roles,
        )
        // Relays every list the search emits. The user and config are read once per collection, so
        // later changes to them don't rerun the search.
        workouts.collect { send(it) }
    }
}
