/*
 * Builds the meta text for a workout row. It lists calories, then muscle group, then the first
 * tool, joined by a localized divider.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.shared.R

internal class GetWorkoutRowMetaTextUseCaseImpl(
    private val getString: GetStringUseCase
) : GetWorkoutMetaTextUseCase {
    override operator fun invoke(workout: Workout): String {
        val muscleGroup = workout.muscleGroup.name
        // Only the first tool is shown, and an empty tool list leaves equipment out.
        val equipment = workout.tools.firstOrNull()?.name
        val caloriesText = workout.calories.takeIf { it > 0 }?.let {
            getString(R.string.workout_calories, it)
        }
        val divider = getString(R.string.meta_divider_dot)

        // Null parts are skipped, and the divider gets one space on each side, as in "a • b".
        return listOfNotNull(caloriesText, muscleGroup, equipment).joinToString(" $divider ")
    }
}
