/*
 * Declares the workout-completed screen's contract: subclasses supply a nullable workout stream
 * for a user-workout id, submit a rating and mark the workout favorite.
 */
package com.beltelio.presentation.features.videoplayer.v2

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout

import kotlinx.coroutines.flow.Flow

abstract class WorkoutCompletedViewModel : ViewModel() {
    abstract fun getWorkoutFlow(userWorkoutId: Long): Flow<Workout?>
    abstract fun sendRating(rating: UserWorkout.Rating)
    abstract fun favoriteWorkout()
}
