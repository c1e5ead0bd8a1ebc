/*
 * Launches the feedback use case for this id in viewModelScope. sendRating therefore returns at
 * once, and the job is cancelled when the view model is cleared.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.SendUserWorkoutFeedbackUseCase
import kotlinx.coroutines.launch

class WorkoutCompletedViewModelImpl(
    private val id: Long,
    private val sendUserWorkoutFeedbackUseCase: SendUserWorkoutFeedbackUseCase
) : WorkoutCompletedViewModel() {

    override fun sendRating(rating: UserWorkout.Rating) {
        viewModelScope.launch { sendUserWorkoutFeedbackUseCase(UserWorkout.Id(id), rating) }
    }
}
