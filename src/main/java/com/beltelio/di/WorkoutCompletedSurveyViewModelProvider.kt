/*
 * Builds the after-workout survey view model for one workout on each invoke.
 */
package com.beltelio.di

import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.presentation.features.workout.feedback.SurveyViewModelImpl

internal class WorkoutCompletedSurveyViewModelProvider(
    private val workoutId: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        // The challenge and program survey providers pass Workout.Id.Invalid, but here the same
        // Long fills both ids: 42 gives Workout.Id(42) and SurveyId(42).
        return SurveyViewModelImpl(
            Workout.Id(workoutId), SurveyId(workoutId),
            factory.useCaseFactory.getWorkoutCompletionSurveyUseCase,
            factory.useCaseFactory.submitWorkoutFeedbackUseCase, factory.useCaseFactory.favoriteWorkoutUseCase
        )
    }
}
