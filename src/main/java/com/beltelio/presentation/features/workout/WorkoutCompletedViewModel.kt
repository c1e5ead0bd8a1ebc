/*
 * Abstract view model for a finished workout that exposes only sending its rating.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.UserWorkout

abstract class WorkoutCompletedViewModel : ViewModel() {

    abstract fun sendRating(rating: UserWorkout.Rating)
}
