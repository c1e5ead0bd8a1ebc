package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.WorkoutVideo
import kotlinx.coroutines.flow.Flow

interface GetWorkoutVideoUseCase {
    /**
     * Defaults to UserWorkout.Id.Invalid when no user workout is given, and to starting at
     * millisecond 0.
     */
    operator fun invoke(
        workoutId: Workout.Id,
        userWorkoutId: UserWorkout.Id = UserWorkout.Id.Invalid,
        startAtMillis: Long = 0L,
    ): Flow<WorkoutVideo>
}
