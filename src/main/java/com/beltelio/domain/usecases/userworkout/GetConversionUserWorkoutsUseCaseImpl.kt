/*
 * Streams one plan's user workouts by following the user's roles, loading one page of schedules
 * for them and keeping those scheduled under the plan id.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetConversionUserWorkoutsUseCase
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GetConversionUserWorkoutsUseCaseImpl(
    internal val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase,
) : GetConversionUserWorkoutsUseCase {

  override operator fun invoke(planId: UUID): Flow<List<UserWorkout>> {
    // Identical roles don't restart the query; a change cancels the previous schedule stream.
    // Workouts without a schedule never match.
    return getUserUseCase.invoke().map { user -> user.roles }
        .distinctUntilChanged()
        .flatMapLatest { user ->
          userWorkoutRepository.getSchedules(0, PAGE_SIZE, user)
        }
        .map { userWorkouts -> userWorkouts.filter { it.schedule?.planId == planId } }
  }

  private companion object {
    /**
     * Only this one page is requested, so plan workouts beyond it are absent.
     */
    const val PAGE_SIZE = 20
  }
}
