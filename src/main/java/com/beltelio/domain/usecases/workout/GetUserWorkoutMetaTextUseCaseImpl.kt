/*
 * Builds a one-line summary of a user workout by joining its calories, muscle group, first tool
 * and trainer names with a localized divider dot.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetUserWorkoutMetaTextUseCase

class GetUserWorkoutMetaTextUseCaseImpl(
    private val getString: GetStringUseCase
) : GetUserWorkoutMetaTextUseCase {

    override fun invoke(userWorkout: UserWorkout): String {
        with(userWorkout) {
            val dividerDot =
                getString(com.beltelio.shared.R.string.meta_divider_dot)
            // A converted value of zero or less gives null, so listOfNotNull leaves calories out
            // of the text.
            val calories = workout.calories.toInt().takeIf { it > 0 }?.let {
                getString(com.beltelio.shared.R.string.workout_calories, it)
            }
            // With zero calories and no tools, only the muscle group and trainer names remain,
            // joined by one divider.
            return listOfNotNull(
                calories,
                workout.muscleGroup.name,
                workout.tools.firstOrNull()?.name,
                workout.trainer.name
            ).joinToString(" $dividerDot ")
        }
    }
}
