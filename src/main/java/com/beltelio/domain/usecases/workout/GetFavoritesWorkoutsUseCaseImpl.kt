/*
 * Builds a flow of the user's favorite workouts. It loads remote config for the free-workout
 * limit, reads the current user once, then asks the repository for the first page filtered by the
 * favorite toggle and re-emits whatever that search flow produces.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Filter.Id
import com.beltelio.common.models.Filter.Option
import com.beltelio.common.models.Filter.ToggleChoice
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetFavoritesWorkoutsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetFavoritesWorkoutsUseCaseImpl(
    private val getUserUseCase: GetUserUseCase,
    private val workoutRepository: WorkoutRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : GetFavoritesWorkoutsUseCase {
    /**
     * The flow builder is cold, so every new collector reloads the remote config and the user and
     * runs a fresh search.
     */
    override fun invoke(): Flow<List<Workout>> = flow {
        val remoteConfig = remoteConfigRepository.loadRemoteConfigValues()
        val limit = remoteConfig.freePopularWorkoutsLimit
        // first() takes only the current user, so later role or premium changes do not restart
        // this search.
        val user = getUserUseCase().first()

        // Only page 0 is requested, so at most PAGE_SIZE workouts, 15, come back.
        val workouts = workoutRepository.search(
            query = null,
            maxFreeWorkouts = limit,
            maxWorkouts = PAGE_SIZE,
            pageNumber = 0,
            userRoles = user.roles,
            filters = listOf(
                ToggleChoice(
                    null,
                    "",
                    Id("favorite"),
                    listOf(
                        Option(
                            "",
                            Option.Id("true"),
                            true,
                        ),
                    ),
                ),
            ),
            sorting = if (!user.isPremium) {
                listOf(Sorting.FREE)
            } else {
                emptyList()
            }
        )
        // Every emission of the search flow is forwarded, so repository updates reach collectors.
        emitAll(workouts)
    }

    private companion object {
        // Number of workouts requested per page
        const val PAGE_SIZE = 15
    }
}
