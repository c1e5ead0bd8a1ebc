/*
 * Produces recommended workouts from a single search. The search asks for the first page of at
 * most 100 workouts sorted by popularity, using the current filters and the user's roles. invoke
 * combines that search with the downloads map and attaches each workout's download entry. A change
 * in either flow re-emits the list, but only after both have emitted at least once.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetWizardRecommendedWorkoutsUseCaseImpl(
  private val repository: WorkoutRepository,
  private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
  private val getFiltersUseCase: GetFiltersUseCase,
  private val getUserUseCase: GetUserUseCase,
): GetRecommendedWorkoutsUseCase {

  private companion object {
    const val MAX_WORKOUTS = 100
  }

  /**
   * Nothing runs until collection. Each new collector reads the filters and user again before the
   * search starts.
   */
  private val filteredWorkouts: Flow<List<Workout>> = flow {
    val filters = getFiltersUseCase(false).first()
    // A missing user counts as one without roles.
    val userRoles = getUserUseCase().firstOrNull()?.roles.orEmpty()
    emitAll(
      repository.search(
        query = null,
        sorting = listOf(Sorting.POPULAR),
        filters = filters,
        maxFreeWorkouts = Int.MAX_VALUE,
        maxWorkouts = MAX_WORKOUTS,
        pageNumber = 0,
        userRoles = userRoles,
      )
    )
  }

  override fun invoke(): Flow<List<Workout>> {
    return filteredWorkouts.combine(
      getDownloadsByWorkoutIdUseCase()
    ) { workouts, downloads ->
      workouts.map { it.copy(download = downloads[it.id]) }
    }
  }
}
