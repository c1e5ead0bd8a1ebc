/*
 * Builds the comma-separated summary text for a workout list entry from the muscle group, the
 * duration and the calories.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.shared.R
import kotlin.time.Duration.Companion.seconds

internal class GetWorkoutListMetaTextUseCaseImpl(
    private val getString: GetStringUseCase
) : GetWorkoutMetaTextUseCase {
    /**
     * Duration is cut to whole minutes, so 150 seconds gives 2. Calories of zero or less are
     * dropped, which leaves only two parts.
     */
    override operator fun invoke(workout: Workout): String =
        listOfNotNull(
            workout.muscleGroup.name,
            getString(R.string.minutes, workout.durationInSeconds.seconds.inWholeMinutes),
            workout.calories.takeIf { it > 0 }?.let {
                getString(R.string.workout_calories, it)
            }
        ).joinToString(", ")
}
