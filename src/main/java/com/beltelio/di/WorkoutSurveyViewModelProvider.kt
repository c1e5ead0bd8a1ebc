/*
 * Builds the workout survey view model for one workout on each invoke.
 */
package com.beltelio.di

import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.presentation.features.workout.feedback.SurveyViewModelImpl

internal class WorkoutSurveyViewModelProvider(
    private val workoutId: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        // As in the completed-survey provider, the workout id fills both Workout.Id and SurveyId,
        // but the survey comes from getWorkoutSurveyUseCase. The submit and favorite use cases
        // match that provider's.
        return SurveyViewModelImpl(
            Workout.Id(workoutId), SurveyId(workoutId), factory.useCaseFactory.getWorkoutSurveyUseCase,
            factory.useCaseFactory.submitWorkoutFeedbackUseCase, factory.useCaseFactory.favoriteWorkoutUseCase
        )
    }
}
