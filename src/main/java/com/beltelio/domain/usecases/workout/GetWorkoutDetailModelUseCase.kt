package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.WorkoutDetailModel
import kotlinx.coroutines.flow.Flow

/**
 * Get data shown in Workout Detail screen.
 * @return flow of WorkoutDetailModel.
 */
internal fun interface GetWorkoutDetailModelUseCase {
    /**
     * Needs both the catalog workout id and the user workout id.
     */
    operator fun invoke(workoutId: Workout.Id, userWorkoutId: UserWorkout.Id): Flow<WorkoutDetailModel>
}
