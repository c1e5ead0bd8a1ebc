/*
 * Declares the survey ViewModel contract: abstract actions for retrying, favoriting a workout,
 * submitting feedback and toggling an option by question and option id, plus the screen state
 * exposed as a StateFlow.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

abstract class SurveyViewModel : ViewModel() {
    abstract fun retry()
    abstract fun favorite(workoutId: Workout.Id)
    abstract fun submitFeedback()
    abstract fun toggleSelection(questionId: UUID, optionId: UUID)

    abstract val stateFlow: StateFlow<SurveyScreenState>
}
