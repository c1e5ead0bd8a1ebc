/*
 * Declares a suspending call that sends a UserWorkout.Rating as feedback for the given user
 * workout.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface SendUserWorkoutFeedbackUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id, rating: UserWorkout.Rating)
}
