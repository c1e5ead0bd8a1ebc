/*
 * Turns a user-workout id into a stream of its workout by watching the user workout and switching
 * to the matching workout-by-id stream.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutForUserWorkoutIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class GetWorkoutForUserWorkoutIdUseCaseImpl(
  private val getUserWorkoutUseCase: GetUserWorkoutUseCase,
  private val getWorkoutByIdUseCase: GetWorkoutByIdUseCase
) : GetWorkoutForUserWorkoutIdUseCase {

  override fun invoke(userWorkoutId: Long): Flow<Workout?> {
    // Null user workouts are dropped, so nothing is emitted until one exists. flatMapLatest
    // cancels the previous workout stream whenever a new user workout arrives.
    return getUserWorkoutUseCase(UserWorkout.Id(userWorkoutId)).filterNotNull().flatMapLatest {
      getWorkoutByIdUseCase(it.workout.id)
    }
  }
}
