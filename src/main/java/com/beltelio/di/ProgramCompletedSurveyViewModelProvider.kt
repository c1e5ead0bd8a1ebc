/*
 * Builds the post-program survey view model on each invoke. It is keyed by the program id, and the
 * workout id stays Workout.Id.Invalid.
 */
package com.beltelio.di

import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.presentation.features.workout.feedback.SurveyViewModelImpl

internal class ProgramCompletedSurveyViewModelProvider(
    private val programId: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        // The program id fills SurveyId. Feedback goes through submitProgramFeedbackUseCase, and
        // the favorite use case comes from the same factory property the other survey providers
        // read.
        return SurveyViewModelImpl(
            Workout.Id.Invalid, SurveyId(programId),
            factory.useCaseFactory.getProgramCompletedSurveyUseCase,
            factory.useCaseFactory.submitProgramFeedbackUseCase, factory.useCaseFactory.favoriteWorkoutUseCase
        )
    }
}
