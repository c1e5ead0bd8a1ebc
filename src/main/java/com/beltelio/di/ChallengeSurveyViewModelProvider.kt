/*
 * Builds a new challenge survey view model on each invoke, as a zero-argument function. The
 * challenge id becomes the SurveyId, and the workout id is always Workout.Id.Invalid.
 */
package com.beltelio.di

import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.presentation.features.workout.feedback.SurveyViewModelImpl

internal class ChallengeSurveyViewModelProvider(
    private val challengeId: String,
    private val factory: MobileViewModelMetaFactory
) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        // Use cases are read from factory.useCaseFactory when invoke runs, so nothing is cached
        // between calls.
        return SurveyViewModelImpl(
            Workout.Id.Invalid, SurveyId(challengeId),
            factory.useCaseFactory.getChallengeSurveyUseCase,
            factory.useCaseFactory.submitChallengeFeedbackUseCase,
            factory.useCaseFactory.favoriteWorkoutUseCase
        )
    }
}
